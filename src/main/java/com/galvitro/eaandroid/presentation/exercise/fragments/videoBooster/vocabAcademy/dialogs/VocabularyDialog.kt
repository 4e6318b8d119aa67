/*
 * Shows a bottom sheet listing the key vocabulary of `vocabulary` in a RecyclerView. In
 * Chinese-language sessions it uses the Chinese adapter, which reports audio taps as positions on
 * `playAudioSubject`. Otherwise it uses the default adapter, which calls back into this dialog
 * through `OnVocabQuickClick`. Word taps are forwarded on `translateWordSubject`, and sound taps
 * play the matching `audio_url`. The caller must assign `vocabulary` and `translateWordSubject`
 * before the sheet is set up, and the audio subscription is cleared on dismiss.
 */
package com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabAcademy.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.application.isLinguaChinese
import com.galvitro.eaandroid.data.api.models.KeyVocabulary
import com.galvitro.eaandroid.data.api.models.VocabQuick
import com.galvitro.eaandroid.domain.models.Utils
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.adapter.VocabQuickAdapter
import com.galvitro.eaandroid.presentation.exercise.fragments.videoBooster.vocabquick.adapter.VocabQuickAdapterZh
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.dialog_see_vocabulary.view.*
import timber.log.Timber

class VocabularyDialog : BottomSheetDialogFragment(),
    VocabQuickAdapter.OnVocabQuickClick {
    /**
     * Must be assigned before `setupDialog` runs, because every adapter position received later is
     * used as an index into its `keys_vocabulary`.
     */
    lateinit var vocabulary: VocabQuick

    private var vocabQuickAdapter: VocabQuickAdapter? = null
    private var vocabQuickAdapterZh: VocabQuickAdapterZh? = null
    /**
     * Only used when the default adapter reports a word tap; if it is never assigned, that tap
     * throws an uninitialized-property error.
     */
    lateinit var translateWordSubject: PublishSubject<Pair<KeyVocabulary, TextView>>
    /**
     * This instance is handed to the Chinese adapter and subscribed in `setupDialog`, so replacing
     * it after setup leaves the adapter and the subscription on the old subject.
     */
    var playAudioSubject: PublishSubject<Int> = PublishSubject.create()
    var compositeDisposable = CompositeDisposable()

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations = R.style.BottomSheetDialogThemeAnimation
    }

    override fun dismiss() {
        super.dismiss()
        // `clear` disposes the audio subscription but still lets the container accept new ones, so
        // a later `setupDialog` can subscribe again.
        compositeDisposable.clear()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val mView = View.inflate(context, R.layout.dialog_see_vocabulary, null)

        // Subscribes before the adapter is built, so positions emitted by the Chinese adapter are
        // never missed.
        onPlayAudioSubject()

        mView.rvSeeVocabulary.layoutManager = LinearLayoutManager(context)
        if (SessionManager.isLinguaChinese()) {
            vocabQuickAdapterZh = VocabQuickAdapterZh(requireContext(),
                vocabulary.keys_vocabulary, mView.rvSeeVocabulary, false).apply {
                playAudioSubject = this@VocabularyDialog.playAudioSubject
            }

            mView.rvSeeVocabulary.adapter = vocabQuickAdapterZh
        } else {
            vocabQuickAdapter =
                VocabQuickAdapter(requireContext(), vocabulary.keys_vocabulary, mView.rvSeeVocabulary, this, false)
            mView.rvSeeVocabulary.adapter = vocabQuickAdapter
        }

        dialog.setContentView(mView)
        // After `setContentView`, the parent of `mView` is the bottom-sheet container inside a
        // CoordinatorLayout, and its behavior controls the sheet state; the cast throws if the
        // layout differs.
        val lp = (mView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = lp.behavior
        behavior?.let {
            if (it is BottomSheetBehavior<*>) {
                it.setBottomSheetCallback(mBottomSheetBehaviorCallback)
                // Opens fully expanded instead of at the default peek height.
                it.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        mView.tvVocabularyDialogTitle.text = SessionManager.strings.vocabulary
        mView.tvVocabularyDialogClose.apply {
            text = SessionManager.strings.close
            setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Swiping the sheet fully down reaches `STATE_HIDDEN`, which routes to `dismiss()` so the
     * subscription cleanup still runs.
     */
    private val mBottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    dismiss()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    override fun onVocabQuickDialogClick(position: Int, anchorView: TextView) {
        // `position` comes from the adapter and indexes `keys_vocabulary`; the tapped TextView is
        // passed along so the subscriber can anchor its translation.
        translateWordSubject.onNext(Pair(vocabulary.keys_vocabulary[position], anchorView))
    }

    override fun onVocabQuickSoundClick(position: Int) {
        Utils.playAudioUrl(requireContext(), vocabulary.keys_vocabulary[position].audio_url)
    }

    private fun onPlayAudioSubject() {
        playAudioSubject.subscribe(
            {
                Utils.playAudioUrl(
                    requireContext(),
                    vocabulary.keys_vocabulary[it].audio_url
                )
            },
            {
                // An error ends the subject's stream, so audio taps after this point are no longer
                // played.
                Timber.e("Sound error:${it.localizedMessage}")
            }
        ).disposeBy(compositeDisposable)
    }
}
