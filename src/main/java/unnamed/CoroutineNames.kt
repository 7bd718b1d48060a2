package unnamed

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

// Kotlin-only names of contexts and jobs; the Java files name the kotlin and kotlinx types.
typealias ExecutionContext = CoroutineContext
typealias CancellableJob = Job
typealias JobHandle = Job
