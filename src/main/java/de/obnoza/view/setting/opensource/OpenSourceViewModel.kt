/*
 * Loads a bundled JSON asset of open-source libraries once, when the view model is created. It
 * parses the asset with the reader's Moshi instance and publishes the list, sorted by name,
 * through a read-only state flow. An asset that cannot be read, or JSON that parses to null,
 * leaves the list empty.
 */
package de.obnoza.view.setting.opensource

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.squareup.moshi.Types

import de.obnoza.util.AssetStringReader
import de.obnoza.view.setting.opensource.model.OpenSourceItem

import java.io.BufferedReader
import java.io.IOException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OpenSourceViewModel(private val assetStringReader: AssetStringReader) : ViewModel() {
  private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState())
  val viewState = _viewState.asStateFlow()

  init {
    viewModelScope.launch {
      val json = loadJson()
      val openSourceItems = json?.let {
        // Moshi needs the full generic list type to build a list adapter, because erasure would
        // otherwise hide OpenSourceItem.
        val listOfOpenSource = Types.newParameterizedType(MutableList::class.java, OpenSourceItem::class.java)
        val adapter = assetStringReader.moshi.adapter<List<OpenSourceItem>>(listOfOpenSource)
        adapter.fromJson(it)
      }
        ?.sortedBy(OpenSourceItem::name)
      // copy keeps any other state fields, and a null from a failed load or parse becomes an empty
      // list.
      _viewState.value = _viewState.value.copy(licences = openSourceItems.orEmpty())
    }
  }

  private fun loadJson(): String? {
    return try {
      assetStringReader.context.assets.open(FILENAME)
        .bufferedReader()
        .use(BufferedReader::readText)
    } catch (ioException: IOException) {
      ioException.printStackTrace()
      null
    }
  }

  data class ViewState(
    val licences: List<OpenSourceItem> = emptyList(),
  )

  companion object {
    private const val FILENAME = "open_source.json"
  }
}
