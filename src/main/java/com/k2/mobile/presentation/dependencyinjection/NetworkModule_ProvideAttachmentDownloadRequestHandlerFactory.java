/*
 * Produces the RequestHandler that NetworkModule binds as "attachmentDownload". get pulls an
 * AttachmentDownloadRequestHandler from the provider, passes it to
 * provideAttachmentDownloadRequestHandler and returns it after a null check. The factory's own
 * type is plain RequestHandler, so the qualifier sits on the module method rather than here.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.custom_request_handling.handlers.AttachmentDownloadRequestHandler;
import com.k2.mobile.domain.custom_request_handling.handlers.RequestHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAttachmentDownloadRequestHandlerFactory implements Factory<RequestHandler> {
  private final NetworkModule module;

  private final Provider<AttachmentDownloadRequestHandler> provider;

  public NetworkModule_ProvideAttachmentDownloadRequestHandlerFactory(
      NetworkModule module,
      Provider<AttachmentDownloadRequestHandler> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public RequestHandler get() {
    // A null return from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAttachmentDownloadRequestHandler(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestHandler> create(
      NetworkModule module,
      Provider<AttachmentDownloadRequestHandler> provider) {
    return new NetworkModule_ProvideAttachmentDownloadRequestHandlerFactory(module, provider);
  }

  /**
   * Follows the same path as get.
   */
  public RequestHandler provideRequestHandler() {
    return Preconditions.checkNotNull(
        module.provideAttachmentDownloadRequestHandler(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
