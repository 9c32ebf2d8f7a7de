// Hand-written stand-in for what the removed kotlin-android-extensions compiler plugin generated:
// kotlinx.android.synthetic.main.acitivity_image_display.* (layout acitivity_image_display), Activity receiver.
@file:Suppress("ObjectPropertyName")
package kotlinx.android.synthetic.main.acitivity_image_display

import android.app.Activity
import android.widget.ImageView
import com.syritra.pandora.R
import com.syritra.pandora.utils.widget.Toolbar

val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.iv_content: ImageView get() = findViewById<ImageView>(R.id.iv_content)!!
