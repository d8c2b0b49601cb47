/*
 * Hosts a SubjectNewsFragment for one subject inside a dialog-style activity that has its own
 * toolbar. Launcher.start puts the subject id and name into the intent and beforeSetup reads them
 * back. createContentContainer then builds the toolbar with back, title and post actions. initView
 * adds the fragment, or closes the activity when no id was passed.
 */
package com.telrenia.android.localnews.ui.post

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import app.ui.base.BaseDialogActivity
import androidx.viewbinding.ViewBinding
import com.tencent.mmkv.MMKV
import databinding.ActivitySubjectNewsBinding
import databinding.ToolbarPostBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.SubjectResp
import app.dimen.click

class SubjectNewsActivity : BaseDialogActivity<ViewBinding>() {
    companion object {
        const val KEY_SUBJECT_ID = "key_subject_id"
        private const val KEY_SUBJECT_NAME = "key_subject_name"
        /**
         * Marks an intent with no subject id; initView closes the activity when it sees this
         * value.
         */
        private const val UNSET_ID = -1L
    }

    var subjectId = UNSET_ID
    var subjectName = ""

    /**
     * Filled in by createContentContainer, so it must not be read before that call.
     */
    private lateinit var binding2: ToolbarPostBinding

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun beforeSetup() {
        intent.run {
            subjectId = getLongExtra(KEY_SUBJECT_ID, UNSET_ID)
            subjectName = getStringExtra(KEY_SUBJECT_NAME) ?: ""
        }
    }

    override fun createContentContainer(): ViewGroup? {
        binding2 = ToolbarPostBinding.inflate(layoutInflater)
        binding2.run {
            actionBack.click {
                finish()
            }
            tvTitle.text = subjectName
            // An empty name hides the title rather than showing a blank bar.
            tvTitle.isVisible = subjectName.isNotEmpty()

            // If reading the flag fails, it counts as not seen, so the red dot stays visible.
            val isHintPostRead = try {
                MMKV.defaultMMKV().decodeBool("mmkv_key_hint_post", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            // the red dot is shown until the post hint has been seen
            postRedDot.isVisible = !isHintPostRead

            clPost.click {
                // Opens PostActivity with 0 and a SubjectResp built from this screen's id and
                // name, so the post starts with this subject.
                PostActivity.start(this@SubjectNewsActivity, 0, SubjectResp(subjectId, subjectName))
            }
        }
        return binding2.root
    }

    override fun createBinding(group: ViewGroup?): ViewBinding {
        return ActivitySubjectNewsBinding.inflate(layoutInflater, group, false)
    }

    override fun initView() {
        val subjectId = subjectId
        if (subjectId == UNSET_ID) {
            finish()
            return
        }
        // Any failure in the fragment commit is caught and printed rather than thrown.
        // allowStateLoss lets the commit run even after the activity's state has been saved.
        kotlin.runCatching {
            val tag = SubjectNewsFragment::class.java.name
            supportFragmentManager.commit(allowStateLoss = true) {
                val f = SubjectNewsFragment().apply {
                    arguments = Bundle().apply {
                        // This literal matches KEY_SUBJECT_ID, which is the key
                        // SubjectNewsFragment reads.
                        putLong("key_subject_id", subjectId)
                        putString("from", "Subject")
                    }
                }
                add(R.id.main_content, f, tag)
            }
        }.onFailure { it.printStackTrace() }
    }

    override fun initData() {
    }

    object Launcher {
        @JvmStatic
        fun start(subjectId: Long, context: FragmentActivity, subjectName: String) {
            val intent = Intent(context, SubjectNewsActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_SUBJECT_ID, subjectId)
            intent.putExtra(KEY_SUBJECT_NAME, subjectName)
            context.startActivity(intent)
        }
    }
}
