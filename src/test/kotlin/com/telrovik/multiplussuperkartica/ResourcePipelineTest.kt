package com.telrovik.multiplussuperkartica

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.google.android.material.button.MaterialButton
import com.telrovik.multiplussuperkartica.databinding.DialogInvalidLoginBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcePipelineTest {

    @Test
    fun bindingInflatesAnAppLayoutUnderTheAppTheme() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.Theme_MultiPlusSuperKartica
        )
        val binding = DialogInvalidLoginBinding.inflate(LayoutInflater.from(context))

        assertEquals("layout", context.resources.getResourceTypeName(R.layout.dialog_invalid_login))
        assertSame(binding.btnOk, binding.root.findViewById<MaterialButton>(R.id.btn_ok))
        assertEquals("MultiPlus SuperKartica", context.getString(R.string.app_name))
    }
}
