/*
 * Runs as a WorkManager coroutine job that refreshes the app's cached data by asking eight
 * repositories to fetch from their remote sources at once. WorkManager calls doWork, which starts
 * one IO coroutine per repository, waits for every one, then reports success.
 */
package de.obnoza.network.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import de.obnoza.repository.ArticleMenuRepository
import de.obnoza.repository.ArticleRepository
import de.obnoza.repository.CategoryMenuRepository
import de.obnoza.repository.CategoryRepository
import de.obnoza.repository.DistrictMenuRepository
import de.obnoza.repository.DistrictRepository
import de.obnoza.repository.SpotRepository
import de.obnoza.repository.TravelGuideRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * The repositories arrive through the constructor alongside the usual context and parameters, so
 * whatever creates this worker must supply all eight.
 */
class UpdateBackgroundWorker(
    appContext: Context,
    params: WorkerParameters,
    private val spotRepository: SpotRepository,
    private val categoryRepository: CategoryRepository,
    private val districtRepository: DistrictRepository,
    private val articleMenuRepository: ArticleMenuRepository,
    private val articleRepository: ArticleRepository,
    private val travelGuideRepository: TravelGuideRepository,
    private val districtMenuRepository: DistrictMenuRepository,
    private val categoryMenuRepository: CategoryMenuRepository,
) : CoroutineWorker(appContext, params), KoinComponent {

    override suspend fun doWork(): Result {
        Timber.e("UpdateBackgroundWorker")

        // Refresh all remote data in parallel; individual results are not inspected.
        withContext(Dispatchers.IO) {
            // awaitAll suspends until all eight finish; if one throws, the shared scope cancels
            // the rest and the exception leaves doWork instead of reaching the return below.
            awaitAll(
                async(Dispatchers.IO) { spotRepository.getAllSpotsRemote() },
                async(Dispatchers.IO) { categoryRepository.getCategoriesRemote() },
                async(Dispatchers.IO) { districtRepository.getDistrictsRemote() },
                async(Dispatchers.IO) { articleMenuRepository.getArticlesMenusRemote() },
                async(Dispatchers.IO) { articleRepository.getArticlesRemote() },
                async(Dispatchers.IO) { travelGuideRepository.getTravelGuideRemote() },
                async(Dispatchers.IO) { districtMenuRepository.getDistrictsMenuRemote() },
                async(Dispatchers.IO) { categoryMenuRepository.getCategoryMenuRemote() },
            )
        }

        // Reached only when no fetch threw; the values the repositories return don't affect the
        // result.
        return Result.success()
    }
}
