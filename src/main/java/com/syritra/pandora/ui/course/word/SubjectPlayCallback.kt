/*
 * Forwards each volume change reported to OnVolumeListener into the given PublishSubject.
 */
package com.syritra.pandora.ui.course.word

import com.syritra.pandora.OnVolumeListener
import io.reactivex.subjects.PublishSubject

internal class SubjectPlayCallback(private val subject: PublishSubject<Int>) :
    OnVolumeListener {
    override fun onVolumeChanged(volume: Int) {
        subject.onNext(volume)
    }
}
