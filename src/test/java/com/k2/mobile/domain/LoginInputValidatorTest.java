package com.k2.mobile.domain;

import static org.junit.Assert.assertEquals;

import com.k2.mobile.domain.auth.services.LoginInputValidator;

import org.junit.Test;

public class LoginInputValidatorTest {

    private final LoginInputValidator validator = new LoginInputValidator();

    @Test
    public void keepsAFullUrlAndDropsSpacesAndCase() {
        assertEquals("https://host.example/k2/", validator.normalizeUrl(" HTTPS://Host.Example/ k2/"));
        assertEquals("http://127.0.0.1:8080/", validator.normalizeUrl("http://127.0.0.1:8080/"));
    }

    @Test
    public void mendsABrokenSchemeAndDefaultsToHttps() {
        assertEquals("https://host/", validator.normalizeUrl("https:/host/"));
        assertEquals("http://host/", validator.normalizeUrl("http:host/"));
        assertEquals("https://host/", validator.normalizeUrl("httpshost/"));
        assertEquals("https://host/", validator.normalizeUrl("host/"));
    }
}
