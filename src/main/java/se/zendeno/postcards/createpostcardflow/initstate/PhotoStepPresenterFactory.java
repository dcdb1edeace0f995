/*
 * Creates InitStateModelImpl instances for dependency injection from seven held providers. Each
 * get() resolves six of them at once and passes the results to the constructor in a fixed order:
 * UUID, String key, PostcardRepository, state holder, ImageBankRepository, Context. The
 * FrontsidePresenter provider is not resolved here but wrapped with DoubleCheck.lazy, so the model
 * gets a lazy handle that fetches the presenter on first use and then keeps returning that one
 * instance.
 */
package se.zendeno.postcards.createpostcardflow.initstate;

import android.content.Context;

import java.util.UUID;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowStateHolder;
import se.zendeno.postcards.createpostcardflow.FrontsidePresenter;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardRepository;

public final class PhotoStepPresenterFactory implements Factory<InitStateModelImpl> {
  private final Provider<UUID> uuid;

  private final Provider<String> key;

  private final Provider<PostcardRepository> photoRepository;

  private final Provider<CreatePostcardFlowStateHolder> stateHolder;

  private final Provider<ImageBankRepository> postcardRepository;

  private final Provider<Context> context;

  private final Provider<FrontsidePresenter> flowSource;

  public PhotoStepPresenterFactory(Provider<UUID> uuid, Provider<String> key,
      Provider<PostcardRepository> photoRepository,
      Provider<CreatePostcardFlowStateHolder> stateHolder,
      Provider<ImageBankRepository> postcardRepository, Provider<Context> context,
      Provider<FrontsidePresenter> flowSource) {
    this.uuid = uuid;
    this.key = key;
    this.photoRepository = photoRepository;
    this.stateHolder = stateHolder;
    this.postcardRepository = postcardRepository;
    this.context = context;
    this.flowSource = flowSource;
  }

  public static PhotoStepPresenterFactory create(Provider<UUID> uuid, Provider<String> key,
      Provider<PostcardRepository> photoRepository,
      Provider<CreatePostcardFlowStateHolder> stateHolder,
      Provider<ImageBankRepository> postcardRepository, Provider<Context> context,
      Provider<FrontsidePresenter> flowSource) {
    return new PhotoStepPresenterFactory(uuid, key, photoRepository, stateHolder, postcardRepository, context, flowSource);
  }

  @Override
  public InitStateModelImpl get() {
    // Argument order must match the InitStateModelImpl constructor; photoRepository supplies the
    // PostcardRepository and postcardRepository the ImageBankRepository, so match by type when
    // editing this list.
    return new InitStateModelImpl(uuid.get(), key.get(), photoRepository.get(), stateHolder.get(), postcardRepository.get(), context.get(), DoubleCheck.lazy(flowSource));
  }
}
