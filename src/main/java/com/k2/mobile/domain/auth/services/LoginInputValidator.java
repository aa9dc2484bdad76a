/*
 * Turns user-typed server text into a lowercase URL with an http or https scheme.
 */
package com.k2.mobile.domain.auth.services;

public class LoginInputValidator {

  public String normalizeUrl(final String url) {
    String server = url.replaceAll("\\s","").toLowerCase();
    if (!server.startsWith("http://") && !server.startsWith("https://")) {
      if (server.startsWith("https:/")) {
        server = server.replace("https:/", "https://");
      } else if (server.startsWith("http:/")) {
        server = server.replace("http:/", "http://");
      } else if (server.startsWith("https:")) {
        server = server.replace("https:", "https://");
      } else if (server.startsWith("http:")) {
        server = server.replace("http:", "http://");
      } else if (server.startsWith("https")) {
        server = server.replace("https", "https://");
      } else if (server.startsWith("http")) {
        server = server.replace("http", "http://");
      } else {
        server = "https://" + server;
      }
    }

    return server;
  }
}
