package com.melsanor.apputils.datastore.encryption

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException
import java.security.ProviderException

/**
 * DataStore [Serializer] implementation that encrypts/decrypts the [serializer] using
 * a Tink StreamingAead created from a keyset stored in shared preferences.
 */
class EncryptingSerializer<T>(

    /**
     * The DataStore [Serializer] to delegate serialization
     * to after encrypting/decrypting.
     */
    private val serializer: Serializer<T>,

    /**
     * The Android context.
     */
    context: Context,

    /**
     * The masterKeyAlias used for Tink's AndroidKeysetManager.
     * This id is used for generating a key in the key store.
     */
    masterKeyAlias: String,

    /**
     * Tink's shared preference name.
     */
    sharedPreferenceName: String,

    /**
     * The Tink keysetName, keysetName and sharedPreferencesName doesn't have
     * to be same.
     */
    keysetName: String,

    /**
     * The template used to generate the key.
     */
    keyTemplate: String = "AES256_GCM_HKDF_4KB"

) : Serializer<T> {

    override val defaultValue: T
        get() = serializer.defaultValue

    private val associatedData = ByteArray(0)
    private val streamingAead = lazy(
        KeysetInitializer(keyTemplate, context, keysetName, sharedPreferenceName, masterKeyAlias)
    )

    /**
     * IOExceptions from the underlying stream are passed on unchanged, while decryption and format
     * failures become CorruptionException so DataStore treats the file as corrupt.
     */
    override suspend fun readFrom(input: InputStream): T {
        try {
            // The input is wrapped so that IOExceptions from the source can be told apart from
            // IOExceptions raised by the decrypting stream.
            streamingAead.value.newDecryptingStream(UncheckedInputStream(input), associatedData)
                .use { i -> return serializer.readFrom(i) }
        } catch (e: WrappedIOException) {
            // The original source IOException is rethrown without the wrapper.
            throw e.cause
        } catch (e: IOException) {
            throw CorruptionException("Could not read encrypted data", e)
        } catch (e: GeneralSecurityException) {
            throw CorruptionException("Could not read encrypted data", e)
        } catch (e: ProviderException) {
            throw CorruptionException("Could not read encrypted data", e)
        }
    }

    /**
     * The encrypting stream is closed by use, which flushes the final encrypted segment before
     * DataStore commits the file.
     */
    override suspend fun writeTo(t: T, output: OutputStream) {
        try {
            streamingAead.value.newEncryptingStream(output, associatedData).use { i ->
                serializer.writeTo(t, i)
            }
        } catch (e: GeneralSecurityException) {
            // Write failures are reported as IOException, which the Serializer contract allows.
            throw IOException("Could not write encrypted data", e)
        } catch (e: ProviderException) {
            throw IOException("Could not read encrypted data", e)
        }
    }

    /**
     * InputStream wrapper that doesn't modify behavior. The only difference is that all
     * instances of IOExceptions thrown by the delegate will be wrapped in
     * [WrappedIOException] to differentiate the reader/delegate IOExceptions.
     */
    private class UncheckedInputStream(private val delegate: InputStream) : InputStream() {
        override fun available(): Int = try {
            delegate.available()
        } catch (e: IOException) {
            throw WrappedIOException(e)
        }

        override fun close() = try {
            delegate.close()
        } catch (e: IOException) {
            throw WrappedIOException(e)
        }

        override fun markSupported(): Boolean {
            return delegate.markSupported()
        }

        override fun mark(readlimit: Int) {
            delegate.mark(readlimit)
        }

        override fun read(b: ByteArray?): Int {
            return try {
                delegate.read(b)
            } catch (e: IOException) {
                throw WrappedIOException(e)
            }
        }

        override fun reset() {
            try {
                delegate.reset()
            } catch (e: IOException) {
                throw WrappedIOException(e)
            }
        }

        override fun skip(n: Long): Long {
            return try {
                delegate.skip(n)
            } catch (e: IOException) {
                throw WrappedIOException(e)
            }
        }

        override fun read(b: ByteArray?, off: Int, len: Int): Int {
            return try {
                delegate.read(b, off, len)
            } catch (e: IOException) {
                throw WrappedIOException(e)
            }
        }

        override fun read(): Int {
            return try {
                delegate.read()
            } catch (e: IOException) {
                throw WrappedIOException(e)
            }
        }
    }

    /**
     * This does not extend IOException, so it passes the IOException catch in readFrom and reaches
     * its own handler.
     */
    private class WrappedIOException(override val cause: IOException) : Exception(cause) {
        /**
         * No stack trace is filled in because only the wrapped cause is ever rethrown.
         */
        override fun fillInStackTrace(): Throwable = this
    }
}
