/*
 * Thin wrapper over an ImageBankRepository. It reads the image bank state stream once at
 * construction and exposes that same Observable, and clearImages only calls loadImageBank on the
 * repository.
 */
package se.zendeno.postcards.repositories;

public final class ImageRepositoryHolder {
    private final ImageBankRepository imageRepository;
    private final io.reactivex.Observable<ImageBankRepository.ImageBankState> imageStates;

    public ImageRepositoryHolder(ImageBankRepository imageBankRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageBankRepository, "imageRepository");
        this.imageRepository = imageBankRepository;
        this.imageStates = imageBankRepository.getImageBank();
    }

    public final io.reactivex.Observable<ImageBankRepository.ImageBankState> getImageStates() {
        return this.imageStates;
    }

    public final void clearImages() {
        this.imageRepository.loadImageBank();
    }
}
