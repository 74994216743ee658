/*
 * Exposes article state and a deep-link URL as read-only StateFlows. Construction starts a load on
 * the IO dispatcher, which replaces the list with one sorted newest first and clears the loading
 * flag. loadArticleById separately publishes a stored article's link.
 */
package de.obnoza.view.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.obnoza.view.article.domain.ArticleUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ArticleViewModel(private val articleUseCase: ArticleUseCase) : ViewModel() {
    private val _data: MutableStateFlow<ArticleState> = MutableStateFlow(ArticleState())
    val data = _data.asStateFlow()

    private val _deepLink = MutableStateFlow<String?>(null)
    val deepLink: StateFlow<String?> = _deepLink.asStateFlow()

    init {
        _data.value = _data.value.copy(isLoading = true)
        viewModelScope.launch(Dispatchers.IO) {
            val list = articleUseCase.getArticles()
            // Menu items with no matching article carry a null date, and nulls compare lowest, so
            // they end up last.
            val sortedList = list.sortedByDescending { it.date }

            _data.value = _data.value.copy(list = sortedList, isLoading = false)
        }
    }

    fun loadArticleById(articleId: Int) {
        viewModelScope.launch {
            val url = articleUseCase.getArticleByIdFromUrl(articleId)
            // An empty string means no stored article matched, so the previous deep link stays.
            // StateFlow also ignores an emit equal to its current value, so asking for the same
            // article twice notifies observers once.
            if (url.isNotEmpty()) {
                _deepLink.emit(url)
            }
        }
    }
}
