/*
 * Wraps a ProductVersions object, through which the server version string is reached.
 */
package com.k2.mobile.domain.common.dto;

public class AutoDiscoverResponse {

    private ProductVersions ProductVersions;

    public ProductVersions getProductVersions() {
        return ProductVersions;
    }

    public void setProductVersions(ProductVersions productVersions) {
        ProductVersions = productVersions;
    }

}
