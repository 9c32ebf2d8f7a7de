/*
 * Callbacks the choice presenter uses to tell its screen which slot was tapped and whether that
 * option was correct.
 */
package com.syritra.pandora.ui.course.fragment.choice

import com.syritra.pandora.base.ui.BaseView
import com.syritra.pandora.base.ui.LifecycleProvider
import com.syritra.pandora.base.ui.LoadingView2
import com.syritra.pandora.network.bean.CourseDetailBean.TopicsBean.ImageOptionBean

interface ChoiceView : BaseView, LoadingView2,LifecycleProvider {
    fun onCorrectAnswer(imageView: ChoiceImageView, option: ImageOptionBean)
    fun onWrongAnswer(imageView: ChoiceImageView, option: ImageOptionBean)

}
