/*
 * Turns a filled RequestContextDTO into a ResponseDTO; failures propagate as exceptions.
 */
package com.k2.mobile.domain.webform.caching;

import com.k2.mobile.domain.common.dto.RequestContextDTO;
import com.k2.mobile.domain.common.dto.ResponseDTO;

public interface ResponseExtractor
{
    ResponseDTO extract(RequestContextDTO requestContextDTO) throws Exception;
}
