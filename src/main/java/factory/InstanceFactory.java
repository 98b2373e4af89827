/*
 * Single-method supplier; callers cast the returned Object themselves.
 */
package factory;

/**
 * Makes a new instance on each call; AppSplitUtil makes an empty insertion-ordered map.
 */
public interface InstanceFactory {
    Object create();
}
