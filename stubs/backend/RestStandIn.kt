// Stand-in for the app's REST servers, which are not rebuilt (the API gateway, the app API, the
// vehicle SDK's backend and the sign-in service): one HTTP server (the JDK's) on loopback, at the
// address that app.weblinks.EnvironmentConfigs names. It answers a request with the file that its
// data folder holds for the request's method and path, DATA/rest/METHOD/path or the same path with
// ".json" (the query is not part of the name), and with 404 where the folder holds none.
package backend

import app.weblinks.EnvironmentConfigs
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI

class RestStandIn(private val data: File) {
    private val address = URI(EnvironmentConfigs.defaultEnvironment.appApiUrl)
    private val server = HttpServer.create(InetSocketAddress(address.host, address.port), 0)

    fun start() = apply {
        server.createContext("/", ::answer)
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        try {
            val path = File(data, "rest/${exchange.requestMethod}${exchange.requestURI.path}")
            val body = listOf(path, File("$path.json")).firstOrNull(File::isFile)?.readBytes()
            if (body == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
                exchange.responseBody.write(body)
            }
        } finally {
            exchange.close()
        }
    }
}
