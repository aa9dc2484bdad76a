/*
 * Debounces text edits. Every afterTextChanged call cancels the pending background wait and starts
 * a new one that sleeps delayMillis. Only a wait that finishes without being cancelled hands the
 * Editable to the subclass through onDelayedTextChanged, on the main thread. With a 500 ms delay
 * and keys typed 200 ms apart, the callback fires once, 500 ms after the last key.
 */
package com.k2.mobile.presentation.controls;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;

public abstract class DelayedTextWatcher implements TextWatcher
{
    private final long delayMillis;
    private WaitTask waitTask;

    public DelayedTextWatcher(long delayMillis)
    {
        this.delayMillis = delayMillis;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        synchronized(this)
        {
            if(this.waitTask != null)
            {
                // Cancelling with interruption wakes the earlier sleep early, and AsyncTask skips
                // onPostExecute for a cancelled task, so that task's text is never delivered.
                this.waitTask.cancel(true);
            }

            this.waitTask = new WaitTask();
            this.waitTask.execute(s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    public abstract void onDelayedTextChanged(Editable s);

    class WaitTask extends AsyncTask<Editable, Void, Editable>
    {
        protected Editable sleepThenReturn(Editable... params)
        {
            try
            {
                Thread.sleep(delayMillis);
            }
            catch(InterruptedException e)
            {
            }

            return params[0];
        }

        protected void deliverResult(Editable result)
        {
            super.onPostExecute(result);

            onDelayedTextChanged(result);
        }

        @Override
        protected Editable doInBackground(Editable... params)
        {
            return sleepThenReturn(params);
        }

        @Override
        protected void onPostExecute(Editable result)
        {
            deliverResult(result);
        }
    }
}
