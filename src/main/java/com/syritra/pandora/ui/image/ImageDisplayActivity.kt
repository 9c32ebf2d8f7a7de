/*
 * Shows one image full-width under a titled toolbar, launched through start with the title and url
 * as extras. Glide first downloads the url to a file, whose header is read with bounds-only
 * decoding to get its pixel size. The view is then sized to screen width with the same aspect
 * ratio, and the same file is loaded into it at a decode size capped at 70% of screen width,
 * bypassing the memory cache. Nothing is launched when the context or url is null, and a failed
 * download or zero width leaves the view empty.
 */
package com.syritra.pandora.ui.image

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.syritra.pandora.Logger2
import com.bumptech.glide.request.target.SimpleTarget as BitmapTarget
import com.syritra.pandora.R
import com.bumptech.glide.request.transition.Transition
import com.syritra.pandora.base.extension.printError
import com.syritra.pandora.base.extension.screenWidth
import com.syritra.pandora.base.ui.BaseCompatActivity
import kotlinx.android.synthetic.main.acitivity_image_display.*
import java.io.File

class ImageDisplayActivity : BaseCompatActivity() {

    companion object {
        /**
         * Lets Java callers use ImageDisplayActivity.start without going through the companion.
         */
        @JvmStatic
        fun start(context: Context?, title: String?, url: String?) {
            // Null context or url returns without starting anything; a null title is still passed
            // along.
            context?.run {
                url?.let {
                    val intent = Intent(context, ImageDisplayActivity::class.java)
                    intent.putExtra("title", title)
                    intent.putExtra("url", url)
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acitivity_image_display)
        initBase()
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        toolbar.setTitleText(title)
        // Without a url only the title is set and the image area stays empty.
        url?.let {
            // downloadOnly yields the cached file instead of a decoded bitmap, so the size can be
            // read before choosing how large to decode.
            Glide.with(activity)
                .downloadOnly()
                .load(it)
                .into(object : BitmapTarget<File?>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // Failure is only logged; no placeholder or retry follows.
                        printError("加载失败")
                    }

                    override fun onResourceReady(
                        resource: File,
                        transition: Transition<in File?>?
                    ) {
                        val opts =
                            BitmapFactory.Options()
                        //inJustDecodeBounds设为true，就不会为图片分配内存空间，可以提升解码速度
                        opts.inJustDecodeBounds = true
                        // With inJustDecodeBounds set, decodeFile returns null and only fills
                        // outWidth and outHeight, so the warning below is logged and the flow
                        // continues.
                        val bitmap =
                            BitmapFactory.decodeFile(resource.absolutePath, opts)
                        if (bitmap == null) {
                            Logger2.warn(
                                "ImageDisplayActivity",
                                "通过options获取到的bitmap为空 ==="
                            )
                        }
                        val imageHeight = opts.outHeight
                        val imgWidth = opts.outWidth
                        Logger2.info(
                            "ImageDisplayActivity",
                            "通过Options获取到的图片大小::width:$imgWidth , height: $imageHeight"
                        )
                        // Guards the division below; the view then keeps its layout size and no
                        // image is loaded.
                        if (imgWidth == 0) return
                        val layoutParams = iv_content.layoutParams
                        layoutParams.width = screenWidth
                        // Height follows the image ratio: on a 1080 px wide screen an 800 by 1600
                        // image gives 1600 / 800 * 1080 = 2160.
                        layoutParams.height = (
                                imageHeight * 1.0f / imgWidth.toFloat() * layoutParams.width
                            ).toInt()
                        iv_content.layoutParams = layoutParams
                        Logger2.info(
                            "ImageDisplayActivity",
                            "View大小::width:${layoutParams.width} , height: ${layoutParams.height}"
                        )

                        val maxWidth = screenWidth * 0.7f
                        // These start at the view size and stay there when the image is no wider
                        // than maxWidth; a 600 px image on a 1080 screen (600 ≤ 756) is requested
                        // at the full view size.
                        var toWidth = layoutParams.width
                        var toHeight = layoutParams.height
                        // Wider images are decoded at 70% of screen width. With the numbers above,
                        // maxWidth is 756, toWidth is 756, and toHeight is 756/800*1600, which is
                        // 1512.
                        if (imgWidth > maxWidth) {
                            toWidth = maxWidth.toInt()
                            toHeight =
                                (toWidth * 1.0f / imgWidth.toFloat() * imageHeight).toInt()
                            Logger2.warn(
                                "ImageDisplayActivity",
                                "Glide加载图片大小::width:$toWidth , height: $toHeight"
                            )
                        }
                        // The already downloaded file is loaded again, so no second network fetch
                        // is needed; skipping the memory cache keeps this large bitmap out of it,
                        // and override sets the decode size while the view keeps its computed
                        // layout size.
                        Glide.with(activity)
                            .load(resource)
                            .apply(
                                RequestOptions()
                                    .skipMemoryCache(true)
                            )
                            .override(toWidth, toHeight)
                            .into(iv_content)
                    }
                });
        }
    }

}
