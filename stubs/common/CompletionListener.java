// Stand-in for an SDK completion callback (renamed common.CompletionListener): told of the outcome, null on success.
package common;

public interface CompletionListener {
    void onComplete(Exception error);
}
