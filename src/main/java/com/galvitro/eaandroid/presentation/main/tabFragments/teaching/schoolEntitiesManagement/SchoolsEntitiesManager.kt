/*
 * Builds and drives one RecyclerView that lists either an organization's students or its teachers,
 * and keeps the list filtered as the user types in a search box. One of the two init methods must
 * run first, because it creates the adapter that every later update reads. initTeacherRecycler
 * also records the class and sets the shared teacher flag, so later searches rebuild rows in the
 * same shape. Typed text passes through a debounced subject to a highlighted, case-insensitive
 * filter, while a submitted query is filtered at once without highlighting.
 */
package com.galvitro.eaandroid.presentation.main.tabFragments.teaching.schoolEntitiesManagement

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvitro.eaandroid.R
import com.galvitro.eaandroid.application.EaApp
import com.galvitro.eaandroid.application.SessionManager
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgClass
import com.galvitro.eaandroid.data.database.entities.organizationsV2.OrgEntity
import com.galvitro.eaandroid.domain.entities.rx.RxSchedulers
import com.galvitro.eaandroid.presentation._common.extension.disposeBy
import com.galvitro.eaandroid.presentation._common.extension.hide
import com.galvitro.eaandroid.presentation._common.extension.isNotNull
import com.galvitro.eaandroid.presentation._common.extension.show
import com.bumptech.glide.Glide

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class SchoolsEntitiesManager(private val context: Context, private val view: View, private val schoolEntitiesManagerActions: SchoolEntitiesManagerActions) {

    /**
     * Set only by the two init methods. Every other method reads it, so calling any of them before
     * an init throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerAdapter: SchoolsEntitiesManagerAdapter
    /**
     * Carries each raw query change; nothing consumes it until actionSearchByKeyword subscribes.
     */
    var onSearchViewAction: PublishSubject<String> = PublishSubject.create()
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    var rxSchedulers: RxSchedulers
    /**
     * searchItems keeps only entities whose isTeacher equals this flag, and it also chooses how
     * their rows are built.
     */
    private var isTeacherList = false
    /**
     * Stays set even after a later initStudentsRecycler call; searchItems reads it only while
     * isTeacherList is true.
     */
    private var teacherListClass: OrgClass? = null

    init {
        rxSchedulers = EaApp.appComponentGlobal().rxSchedulers()
    }

    /**
     * Rows come from the class's students when a class is given, otherwise from allStudents. Each
     * student's uid fills both id slots and the class id slot is left empty. The adapter state is
     * true only when a class was passed.
     */
    fun initStudentsRecycler(schoolClassEntity: OrgClass? = null, displayStudentsOnly: Boolean, allStudents: List<OrgEntity>) {
        isTeacherList = false
        var filteredStudentsList = mutableListOf<SchoolEntityAdapterItem>()
        if (schoolClassEntity.isNotNull()) {
            for (i in schoolClassEntity!!.students) {
                val itemForAdapter = SchoolEntityAdapterItem(i.name, i.uid, "", i.uid)
                filteredStudentsList.add(itemForAdapter)
            }
        } else {
            for (i in allStudents) {
                val itemForAdapter = SchoolEntityAdapterItem(i.name, i.uid, "", i.uid)
                filteredStudentsList.add(itemForAdapter)
            }
        }
        // A fresh layout manager and adapter replace whatever the recycler held, so rows and
        // selections from before are dropped.
        view.findViewById<RecyclerView>(R.id.studentsRecycler).let { recycler ->
            recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val adapter = SchoolsEntitiesManagerAdapter(filteredStudentsList, schoolEntitiesManagerActions, displayStudentsOnly)
            adapter.setAdapterState(schoolClassEntity.isNotNull())
            recycler.adapter = adapter
            recyclerAdapter = adapter
        }
    }

    /**
     * Example: with three organization teachers, where one matches the current user's email and
     * another is already in currentClassEntity.teachers, the list gets two rows, one of them with
     * alreadyInClass true. Every row starts unselected.
     */
    fun initTeacherRecycler(currentClassEntity: OrgClass, organizationEntities: List<OrgEntity>) {
        isTeacherList = true
        teacherListClass = currentClassEntity
        var filteredTeacherList = mutableListOf<SchoolEntityAdapterItem>()

        // The current user is left out; teachers already in the class are preselected
        organizationEntities.forEach { teacher ->
            val selectedTeacher = currentClassEntity.teachers.indexOfFirst { it.uid.equals(teacher.uid, ignoreCase = true) } != -1
            if (!SessionManager.userEmail.equals(teacher.email, ignoreCase = true)) {
                filteredTeacherList.add(SchoolEntityAdapterItem(teacher.name, "", currentClassEntity.class_id, teacher.uid, isSelected = false, alreadyInClass = selectedTeacher))
            }
        }

        view.findViewById<RecyclerView>(R.id.studentsRecycler).let { recycler ->
            recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Unlike the student list, no setAdapterState call is made here.
            val adapter = SchoolsEntitiesManagerAdapter(filteredTeacherList.toMutableList(), schoolEntitiesManagerActions, isEdiClassTeacherAdapter = true)
            recycler.adapter = adapter
            recyclerAdapter = adapter
        }
    }

    /**
     * Stores the query on the adapter for highlighting, then rebuilds rows from the full entity
     * list and keeps names that contain the query in any case. For example, "an" matches both
     * "Ana" and "JOAN", and an empty query keeps every row.
     */
    private fun updateStudentsList(textToSearch: String, organizationEntities: List<OrgEntity>) {
        recyclerAdapter.textToMatch = textToSearch
        var entityAdapterItems = searchItems(organizationEntities)

        entityAdapterItems = entityAdapterItems.filter { it.name.lowercase().contains(textToSearch.lowercase()) }.toMutableList()
        recyclerAdapter.simpleAdapterItemsUpdate(entityAdapterItems)
    }

    // The teacher list keeps its class id and already-in-class flag and leaves out the current user.
    private fun searchItems(organizationEntities: List<OrgEntity>): MutableList<SchoolEntityAdapterItem> {
        val entityAdapterItems = mutableListOf<SchoolEntityAdapterItem>()
        // Teachers and students are told apart only by isTeacher.
        val listForAdapter = organizationEntities.filter { it.isTeacher == isTeacherList }
        for(def in listForAdapter){
            val cls = teacherListClass
            // Without a recorded class, teacher entities fall through to the student-shaped row
            // below.
            if (isTeacherList && cls != null) {
                if (SessionManager.userEmail.equals(def.email, ignoreCase = true)) continue
                val inClass = cls.teachers.indexOfFirst { it.uid.equals(def.uid, ignoreCase = true) } != -1
                entityAdapterItems.add(SchoolEntityAdapterItem(def.name, "", cls.class_id, def.uid, isSelected = false, alreadyInClass = inClass))
                continue
            }
            val item = SchoolEntityAdapterItem(def.name, def.uid, "", def.uid)
            entityAdapterItems.add(item) 
        }
        return entityAdapterItems
    }

    /**
     * Unlike updateStudentsList, this clears the highlight text and compares case-sensitively, so
     * "an" does not match "ANA".
     */
    fun updateStudentsListNoHighlight(textToSearch: String, organizationEntities: List<OrgEntity>) {
        recyclerAdapter.textToMatch = ""
        var entityAdapterItems = searchItems(organizationEntities)

        entityAdapterItems = entityAdapterItems.filter { it.name.contains(textToSearch) }.toMutableList()
        recyclerAdapter.simpleAdapterItemsUpdate(entityAdapterItems)
    }

    /**
     * The rows and the flag go straight to the adapter's own update.
     */
    fun updateList(newClassStudents: MutableList<SchoolEntityAdapterItem>, removeStudentsList: Boolean = false) {
        recyclerAdapter.updateAdapterItems(newClassStudents, removeStudentsList)
    }

    /**
     * Waits until 400 ms pass with no new text, so fast typing leads to one update. The result is
     * switched to the UI scheduler because the subscriber changes the adapter.
     */
    private fun actionSearchByKeyword(organizationEntities: List<OrgEntity>) {
        onSearchViewAction
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.computation())
            .filter { it.length >= 0 }
            .observeOn(rxSchedulers.androidUI())
            .subscribe {
                // The entity list is the one captured when the subscription was made; a different
                // list needs a new subscription.
                updateStudentsList(it, organizationEntities)
            }
            .disposeBy(compositeDisposable)
    }

    fun initSearchListener(organizationEntities: List<OrgEntity>) {
        actionSearchByKeyword(organizationEntities)
        view.apply {
            findViewById<SearchView>(R.id.search).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves the SearchView's default submit handling in place.
                override fun onQueryTextSubmit(query: String): Boolean {
                    updateStudentsListNoHighlight(query, organizationEntities)
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Changes go through the debounced stream instead of filtering at once.
                    onSearchViewAction.onNext(newText)
                    return false
                }
            })
        }
    }

    fun getAdapterList(): List<SchoolEntityAdapterItem> {
        return recyclerAdapter.getAdapterList()
    }

    /**
     * Works on the view and context passed in, not the manager's own. When selected, it paints the
     * view blue_sky and shows the tick loaded through Glide with any colour filter removed.
     * Otherwise it restores the bordered background tinted separator_stats and hides the tick.
     */
    fun handleSelectedSelectAll(context: Context, view: View, isSelected: Boolean) {
        if (isSelected) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_sky))
            view.background.setTint(ContextCompat.getColor(context, R.color.blue_sky))
            val img = view.findViewById<ImageView>(R.id.tick)
            Glide.with(context)
                    .load(com.galvitro.eaandroid.R.drawable.tick)
                    .into(img)
            img.clearColorFilter()

            img.show()
        } else {
            view.background = ContextCompat.getDrawable(context, R.drawable.border_tab_silder_bg)
            view.background.setTint(ContextCompat.getColor(context, R.color.separator_stats))
            view.findViewById<ImageView>(R.id.tick).hide()
        }
    }

    /**
     * Switches the screen into selection mode: the action text becomes cancel, back controls and
     * class details are hidden, and select-all is shown. When removal is allowed, the add button
     * is hidden. Otherwise the remove button is hidden and the sort header shows the count, so
     * studentNumber 12 gives "(12)" and null gives "(null)".
     */
    fun updateAdapterState(allowRemoveStudents: Boolean, studentNumber: Int? = 0) {
        view.apply {
            findViewById<TextView>(R.id.actionText).text = SessionManager.strings.cancel
            findViewById<ImageView>(R.id.toolbarSimpleBack).hide()
            findViewById<LinearLayoutCompat>(R.id.back).hide()
            findViewById<LinearLayout>(R.id.classDetailsLayout).hide()
            findViewById<FrameLayout>(R.id.select_all).show()
            if (allowRemoveStudents) {
                findViewById<Button>(R.id.addBtn).hide()
            } else {
                findViewById<Button>(R.id.removeBtn).hide()
                findViewById<ImageView>(R.id.sortImg).show()
                findViewById<View>(R.id.bottomSortDivider).show()
                findViewById<TextView>(R.id.sortText).also {
                    it.text = SessionManager.strings.all_my_students
                    it.show()
                }
                findViewById<TextView>(R.id.sortExtraText).also {
                    it.text = "($studentNumber)"
                    it.show()
                }
            }
        }
        // Both adapter flags are reset to false only after the views are updated.
        recyclerAdapter.setAdapterState(false)
        recyclerAdapter.changeState(false)
    }

    fun clear(){
        // clear, unlike dispose, leaves the container usable, so initSearchListener can subscribe
        // again afterwards.
        compositeDisposable.clear()
    }

}
