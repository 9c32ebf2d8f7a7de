// Hand-written stand-in for what the removed kotlin-android-extensions compiler plugin generated:
// kotlinx.android.synthetic.main.item_header_layout.view.* (View receiver).
@file:Suppress("ObjectPropertyName")
package kotlinx.android.synthetic.main.item_header_layout.view

import android.view.View
import android.widget.ImageView
import com.syritra.pandora.R
import com.syritra.pandora.base.widget.AnimationLoadingView

val View.header_loading_view: AnimationLoadingView get() = findViewById<AnimationLoadingView>(R.id.header_loading_view)!!
val View.iv_header_image: ImageView get() = findViewById<ImageView>(R.id.iv_header_image)!!
val View.iv_header_middle: ImageView get() = findViewById<ImageView>(R.id.iv_header_middle)!!
val View.iv_header_middle_bg: ImageView get() = findViewById<ImageView>(R.id.iv_header_middle_bg)!!
