/*
 * Builds a Tink StreamingAead on demand by registering the streaming AEAD primitives, loading or
 * creating a keyset kept in shared preferences under an Android Keystore master key, and returning
 * its primitive. As a Function0, it can be handed to lazy, so the work is deferred until first
 * use.
 */
package com.melsanor.apputils.datastore.encryption

import android.content.Context
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.StreamingAead
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.streamingaead.StreamingAeadConfig

/**
 * Creates an initialized [StreamingAead]
 */
internal class KeysetInitializer(
    private val keyTemplate: String,
    private val context: Context,
    private val keysetName: String,
    private val sharedPreferenceName: String,
    private val masterKeyAlias: String

) : Function0<StreamingAead> {

    override fun invoke(): StreamingAead {
        StreamingAeadConfig.register() // register primitives globally if not already done
        // An unknown template name makes KeyTemplates.get throw GeneralSecurityException.
        val handle = AndroidKeysetManager.Builder()
            .withKeyTemplate(KeyTemplates.get(keyTemplate))
            .withSharedPref(context, keysetName, sharedPreferenceName)
            .withMasterKeyUri("android-keystore://$masterKeyAlias")
            .build()
        return handle.keysetHandle.getPrimitive(StreamingAead::class.java)
    }

}
