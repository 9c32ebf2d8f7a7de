/*
 * Places up to four image options into the four ChoiceImageView slots of a choice screen and
 * reports taps back to the ChoiceView as right or wrong. bindOptions first sets slot visibility
 * from the option count, then binds options in list order. With exactly three options it skips
 * slot two. Each correct option stores its slot in correctImageView, which is only ever
 * overwritten and never cleared.
 */
package com.syritra.pandora.ui.course.fragment.choice

import android.view.View
import com.syritra.pandora.ChoiceFragmentBinding
import com.syritra.pandora.base.extension.gone
import com.syritra.pandora.base.extension.setVisible
import com.syritra.pandora.base.extension.visible
import com.syritra.pandora.base.ui.BasePresenter
import com.syritra.pandora.network.bean.CourseDetailBean.TopicsBean.ImageOptionBean
import com.syritra.pandora.utils.CommonUtils

class ChoicePresenter : BasePresenter<ChoiceView>() {

    /**
     * After binding, holds the slot of the last correct option bound.
     */
    var correctImageView: ChoiceImageView? = null
        private set

    fun bindOptions(
        options: List<ImageOptionBean>,
        bindingView: ChoiceFragmentBinding
    ) {
        // An empty list changes no views and binds nothing.
        if (CommonUtils.isEmpty(options)) {
            return
        }
        visible(bindingView.llTopPicture)
        setVisible(bindingView.ivAnswer1, false)
        gone(bindingView.ivAnswer2)
        setVisible(bindingView.ivAnswer3, false)
        setVisible(bindingView.ivAnswer4, false)
        // Example: three options show the bottom row with slots 1, 3 and 4, leaving slot 2 hidden.
        // Five options show all four slots, and the fifth option is never bound.
        when {
            options.size == 1 -> {
                visible(bindingView.ivAnswer1)
            }
            options.size == 2 -> {
                visible(bindingView.ivAnswer1)
                visible(bindingView.ivAnswer2)
            }
            options.size == 3 -> {
                visible(bindingView.llBottomPicture)
                visible(bindingView.ivAnswer1)
                visible(bindingView.ivAnswer3)
                visible(bindingView.ivAnswer4)
            }
            options.size >= 4 -> {
                visible(bindingView.llBottomPicture)
                visible(bindingView.ivAnswer1)
                visible(bindingView.ivAnswer2)
                visible(bindingView.ivAnswer3)
                visible(bindingView.ivAnswer4)
            }
        }

        val option0 = options[0]
        bindOption(bindingView.ivAnswer1, 0, option0)

        // With a single option, only slot one is bound.
        if (1 >= options.size) {
            return
        }
        val option1 = options[1]
        if (options.size != 3) {
            bindOption(bindingView.ivAnswer2, 1, option1)
        }


        // Example: with 3 options, options 1 and 2 go to slots 3 and 4. With 4 or more, options 2
        // and 3 go there. With 2 options, tempIndex 2 ends binding here.
        val tempIndex = if (options.size == 3) 1 else 2

        if (tempIndex >= options.size) {
            return
        }
        val option2 = options[tempIndex]
        bindOption(bindingView.ivAnswer3, tempIndex, option2)

        val index = tempIndex + 1
        if (index >= options.size) {
            return
        }

        val option3 = options[index]
        bindOption(bindingView.ivAnswer4, index, option3)

    }

    /**
     * Loads the option's image and wires the slot's click to the view. Correctness is checked
     * again when the click happens.
     */
    private fun bindOption(
        imageView: ChoiceImageView,
        index: Int,
        option: ImageOptionBean,
    ) {
        if (option.isCorrect()) {
            correctImageView = imageView
        }
        imageView.load(option.getImage())
        imageView.xxClickListener = View.OnClickListener {
            if (option.isCorrect()) {
                view.onCorrectAnswer(imageView, option)
            } else {
                view.onWrongAnswer(imageView, option)
            }
        }
    }
}
