package app.util

/**
 * The helper AppSplitUtil can hold; nothing reads it yet.
 */
class AppHelper
