package host

import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.BeforeClass
import java.net.HttpURLConnection
import java.net.URL

/** A test class whose tests run with the back end of stubs/: started before them, stopped after them. */
abstract class WithBackend {

    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic
        fun down() { server.stop() }

        /** A request to the back end from another device, as `curl -d` sends it. */
        fun post(vararg fields: String): JsonObject {
            val c = URL(server.baseUrl() + "index.php").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.outputStream.use { it.write(fields.joinToString("&").toByteArray()) }
            return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
        }
    }
}
