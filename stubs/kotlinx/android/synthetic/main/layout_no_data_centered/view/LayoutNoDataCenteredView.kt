// Hand-written stand-in for what the removed kotlin-android-extensions compiler plugin generated:
// kotlinx.android.synthetic.main.layout_no_data_centered.view.* (View receiver).
@file:Suppress("ObjectPropertyName")
package kotlinx.android.synthetic.main.layout_no_data_centered.view

import android.view.View
import android.widget.ImageView
import com.syritra.pandora.R

val View.ivEmptyImg: ImageView get() = findViewById<ImageView>(R.id.ivEmptyImg)!!
