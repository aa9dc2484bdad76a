/*
 * Sends text by email asynchronously and passes a result message to a callback.
 */
package com.k2.mobile.domain.logging;

public interface EmailClient
{
  interface EmailClientCallback
  {
    void onSent(String paramString);
  }

  void sendEmail(String paramString, EmailClientCallback paramEmailClientCallback);
}
