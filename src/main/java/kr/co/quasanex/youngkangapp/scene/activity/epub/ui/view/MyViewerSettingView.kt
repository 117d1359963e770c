/*
 * Shows one saved viewer setting as a row with its title, selection check and edit and delete
 * buttons, and an inline field for renaming or adding. The click handlers are registered once in
 * init and report whatever _data holds when they fire. setMyViewerSettingData replaces that data
 * and returns the row from edit mode to status mode. Edit and add switch to edit mode, and save
 * sends non-empty text to onSave. The row stays in edit mode until new data is set.
 */
package kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.databinding.DialogInputBinding as MyViewerSettingBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.extensions.showKeyBoard
import kr.co.quasanex.youngkangapp.connection.model.MyViewerSettingData

class MyViewerSettingView(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyle: Int = 0,
) : FrameLayout(context, attrs) {

    /**
     * Inflated without a parent; init adds its root as this layout's only child.
     */
    private val binding = MyViewerSettingBinding.inflate(LayoutInflater.from(context))
    private var _listener: OnMyViewerSettingViewListener? = null
    /**
     * Starts as a default instance, so clicks before any data is set report that instance.
     */
    private var _data: MyViewerSettingData = MyViewerSettingData()

    interface OnMyViewerSettingViewListener {
        fun onClick(data: MyViewerSettingData)
        fun onDelete(data: MyViewerSettingData)
        fun onSave(data: MyViewerSettingData, title: String)
    }

    init {
        addView(binding.root)
        initializeListener()
    }

    private fun bindCheck(data: MyViewerSettingData) {
        binding.clearIcon.visibility = when(data.isSelected) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * The delete and edit buttons both show only for enabled data.
     */
    private fun bindDeleteButton(data: MyViewerSettingData) {
        binding.buttonDelete.visibility = when(data.isEnabled) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    private fun bindEditButton(data: MyViewerSettingData) {
        binding.buttonEdit.visibility = when(data.isEnabled) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * Enabled data is colored by selection and marks the title selected; disabled data gets the
     * disabled color and leaves isSelected untouched.
     */
    private fun bindTitle(data: MyViewerSettingData) {
        binding.textTitle.apply {
            text = data.title
        }

        when(data.isEnabled) {
            true -> {
                binding.textTitle.setTextColor(
                    ContextCompat.getColor(context, when(data.isSelected) {
                        true -> R.color.textSelected
                        false -> R.color.textDefault
                    })
                )
                binding.textTitle.isSelected = data.isSelected
            }
            false -> {
                binding.textTitle.setTextColor(
                    ContextCompat.getColor(context, R.color.textDisabled),
                )
            }
        }
    }

    private fun initializeListener() {

        binding.root.setOnClickListener {
            _listener?.onClick(_data)
        }

        binding.buttonDelete.setOnClickListener {
            _listener?.onDelete(_data)
        }

        // Prefills the field with the current title and puts the cursor at its end.
        binding.buttonEdit.setOnClickListener {
            binding.layoutStatus.visibility = View.GONE
            binding.layoutEdit.visibility = View.VISIBLE
            binding.editText.setText(binding.textTitle.text)
            context.showKeyBoard(binding.editText)
            binding.editText.setSelection(binding.editText.text.length)
        }

        // Adding starts from an empty field instead of the current title.
        binding.buttonAdd.setOnClickListener {
            binding.layoutStatus.visibility = View.GONE
            binding.layoutEdit.visibility = View.VISIBLE
            binding.editText.text.clear()
        }

        binding.buttonSave.setOnClickListener {
            // Only a fully empty field is ignored; text of spaces still reaches onSave.
            if (binding.editText.text.toString().isEmpty()) {
                return@setOnClickListener
            }
           _listener?.onSave(_data, binding.editText.text.toString())
        }
    }

    /**
     * 전달받은 데이터로 제목, 체크, 편집/삭제 버튼의 상태를 갱신하고
     * 편집 영역을 닫는다.
     */
    private fun set_data(value: MyViewerSettingData) {
        _data = value

        // A disabled root does not fire its click listener, so onClick is not reported for
        // disabled data.
        binding.root.isEnabled = _data.isEnabled
        binding.layoutEdit.visibility = View.GONE
        binding.layoutStatus.visibility = View.VISIBLE

        bindTitle(_data)
        bindCheck(_data)
        bindEditButton(_data)
        bindDeleteButton(_data)
        // Applies pending binding changes now rather than on the next frame.
        binding.executePendingBindings()
    }

    fun setOnMyViewerSettingViewListener(listener: OnMyViewerSettingViewListener) {
        _listener = listener
    }

    fun setMyViewerSettingData(data: MyViewerSettingData) {
        set_data(data)
    }
}
