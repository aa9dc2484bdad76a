/*
 * Posts a Runnable for execution; implementations decide where it runs.
 */
package com.k2.mobile.domain.threading;

public interface PostExecutionThread {
    void post(Runnable runnable);
}
