/*
 * Fetches the changelog through the API, turns a server error into an exception, and otherwise
 * maps the raw response into a Changelog.
 */
package ru.brilaro.android.data.changelog.source

import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.changelog.api.ChangelogApi
import ru.brilaro.android.data.changelog.api.ChangelogRequest
import ru.brilaro.android.data.changelog.api.RawChangelogResponse
import ru.brilaro.android.data.changelog.model.Changelog

class ChangelogRemoteSource(
  private val api: ChangelogApi,
) {
  /**
   * A null response and null changes both yield an empty string, never null.
   */
  private fun convertToDto(response: RawChangelogResponse?): Changelog {
    return Changelog(
      changes = response?.changes.orEmpty(),
    )
  }

  suspend fun getChangelog(): Changelog {
    val request = ChangelogRequest(
      "1.21.40",
    )

    val response = api.getChangelog(request)

    // An error object wins even if a response is also present, and a missing code becomes -1.
    response.error?.let {
      throw ServerException(it.message.orEmpty(), it.message_code ?: -1)
    }

    return convertToDto(response.response)
  }
}
