// Hand-written stand-in for what the removed kotlin-android-extensions compiler plugin generated:
// kotlinx.android.synthetic.main.item_analysis_layout.view.* (View receiver).
@file:Suppress("ObjectPropertyName")
package kotlinx.android.synthetic.main.item_analysis_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syritra.pandora.R

val View.iv_analysis_voice: ImageView get() = findViewById<ImageView>(R.id.iv_analysis_voice)!!
val View.tv_analysis: TextView get() = findViewById<TextView>(R.id.tv_analysis)!!
