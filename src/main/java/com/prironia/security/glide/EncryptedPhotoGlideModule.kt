/*
 * Registers with Glide a loader factory that turns EncryptedPhoto models into InputStreams, giving
 * it the encryptor from the app component; builder options stay unchanged.
 */
package com.prironia.security.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.GlideModule
import com.prironia.di.ComponentHolder
import java.io.InputStream

class EncryptedPhotoGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    override fun registerComponents(context: Context, glide: Glide) {
        val encryptor = ComponentHolder.AppComponent.component().encryptor()
        glide.register(EncryptedPhoto::class.java, InputStream::class.java, EncryptedPhotoLoaderFactory(encryptor))
    }
}
