package com.k2.mobile.domain.custom_request_handling;

/**
 * Interface for classes that can validate mime-types from urls.
 */
public interface MimeTypeValidator {
    /**
     * Validate whether the given string contains a valid mime-type.
     *
     * @param string The string to validate.
     * @return Whether the string is a valid mime-type;
     */
    public Boolean validate(final String string);
}
