/*
 * A JUnit rule that gives each test its own running feed server, built from a data directory and a
 * keystore whose paths are relative to the working directory.
 */
package pl.mp.empendium

import java.io.File
import org.junit.rules.ExternalResource
import stubs.feeds.FeedServer

/**
 * The feed stand-in (www.news.example on 127.0.0.1:443) for each test of a class: started before
 * the test, closed after it, also when the port was taken and the start failed.
 */
class FeedStandIn : ExternalResource() {
    private var server: FeedServer? = null

    override fun before() {
        server = FeedServer.start(File("stubs/data/feeds"), 443, File("stubs/feed-server/feed-server.p12"))
    }

    override fun after() {
        // The safe call skips closing when no server was ever assigned.
        server?.close()
    }
}
