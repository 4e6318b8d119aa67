package com.galvitro.eaandroid.presentation.main.languages.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.api.models.Language
import com.galvitro.eaandroid.domain.repository.exercise.OfflineWelcomeDataRepository
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.show
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.adapter_language.view.*

/**
 * The learning languages the user can switch to. A tap sends the language on languageSubject;
 * the presenter then shows it as the selected one and takes it out of this list.
 */
class LanguagesAdapter(
    private val context: Context,
    var list: MutableList<Language>,
    private val languageSubject: PublishSubject<Language>,
    private val linguaProfileSetupSubject: PublishSubject<Language>,
    private val offlineWelcomeDataRepository: OfflineWelcomeDataRepository
) : RecyclerView.Adapter<LanguagesAdapter.LanguageViewHolder>() {

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // layoutPosition is read at tap time, so removals done meanwhile are taken into
                // account.
                if (layoutPosition in list.indices) languageSubject.onNext(list[layoutPosition])
            }
        }

        fun bind(language: Language) {
            Glide.with(context).load(language.flag).into(itemView.languageFlag)
            itemView.languageName.text = language.language
            if (language.isOnGoing) {
                itemView.languageOnGoing.text = "(${SessionManager.strings?.ongoing})"
                itemView.languageOnGoing.show()
            } else {
                itemView.languageOnGoing.hide()
            }
        }
    }

    /**
     * Position of the first language with this name, or -1 when none has it.
     */
    fun getItemPosition(list: List<Language>, languageName: String): Int =
        list.indexOfFirst { it.language == languageName }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_language, parent, false)
        return LanguageViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(list[position])
    }
}
