/*
 * Posts a string as a JSON body to the URL held in Statistics.reportUrl and reports the outcome as
 * a Boolean. send returns false in four cases: the URL is null or empty, the connection is not
 * HTTP, any throwable is raised, or the status is outside 200–299. Otherwise it returns true. The
 * response body is read only so that it can be logged.
 */
package transport

import com.ch999.lib.statistics.Statistics
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

internal class HttpReportSender : ReportSender {
  override fun send(data: String): Boolean {
    var urlConnection: HttpURLConnection? = null
    return try {
      val reportUrl = Statistics.reportUrl
      if (reportUrl.isNullOrEmpty()) {
        Statistics.log("reportUrl 为空，无法上报")
        return false
      }

      val url = URL(reportUrl)

      Statistics.log("上报到 $reportUrl")
      Statistics.log("上报内容为 $data")


      // A non-HTTP connection returns false before the assignment, so urlConnection stays null and
      // the finally block has nothing to disconnect.
      urlConnection = url.openConnection() as? HttpURLConnection ?: return false
      urlConnection.connectTimeout = connectTimeout
      urlConnection.readTimeout = readTimeout
      urlConnection.useCaches = false
      urlConnection.doInput = true
      urlConnection.doOutput = true

      urlConnection.requestMethod = "POST"
      urlConnection.addRequestProperty("Content-Type", "application/json")
      val outputStream = urlConnection.outputStream
      val outputWriter = outputStream.bufferedWriter()
      outputWriter.write(data)

      outputWriter.flush()
      outputWriter.close()
      outputStream.close()


      urlConnection.connect()

      val responseCode = urlConnection.responseCode
      val readBuffer = BufferedReader(InputStreamReader(urlConnection.inputStream))
      var bufferLine = readBuffer.readLine()
      val sb = StringBuilder()
      while (bufferLine != null) {
        sb.append("\n").append(bufferLine)
        bufferLine = readBuffer.readLine()
      }

      Statistics.log("responseCode: $responseCode, response: $sb")

      // For example, 204 passes, while 199 or 300 returns false.
      if (responseCode < 200 || responseCode >= 300) {
        return false
      }
      true
    } catch (t: Throwable) {
      Statistics.logError(t)
      false
    } finally {
      urlConnection?.disconnect()
    }
  }

  companion object {
    /**
     * Both timeouts are in milliseconds, so 30 * 1000 is 30 seconds.
     */
    private const val connectTimeout = 30 * 1000
    private const val readTimeout = 30 * 1000
  }
}
