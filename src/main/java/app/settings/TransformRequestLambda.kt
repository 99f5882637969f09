/*
 * Implements a two-argument suspend function whose behaviour is picked by resumeIndex: closing a
 * channel, calling an error handler, relaying channel elements, running a stored action, and
 * several pipeline steps that convert request bodies, wrap response streams or call hooks. The
 * constructor slots payload and extra hold captured values, and each branch casts them and the
 * call arguments to the types it expects. In the pipeline branches, first is the pipeline context
 * and second is its subject. Each branch ends by returning Unit unless it throws.
 */
package app.settings

import app.attributes.BodyTypeAttributes
import app.attributes.HttpRequestBuilder
import app.call.ClientCall
import app.client.ClientHost
import app.content.OutgoingContent
import app.content.TextContent
import app.dispatch.HttpResponseContainer
import app.events.EventRegistry
import app.functions.BodyTransformer
import app.holder.StateHolder
import app.http.ContentTypes
import app.input.InputTarget
import app.logging.Results
import app.messages.MessageUtils
import app.pipeline.PipelineContext
import app.plugins.BodyHookContext
import app.plugins.ErrorHandlers
import app.plugins.RequestHookContext
import app.reflect.TypeInfo
import app.signals.ClientSignals
import app.streams.StreamAdapter
import app.transform.ByteArrayBody
import app.transform.DefaultTransforms
import app.transform.StreamBody
import io.ktor.utils.io.ByteReadChannel
import java.io.InputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.withContext

// Several two-argument suspend handlers share this class; resumeIndex selects which one runs.
class TransformRequestLambda(
   payload: Any?,
   extra: Any?,
   val resumeIndex: Int
) : suspend (Any?, Any?) -> Any? {
   /**
    * Their meaning depends on resumeIndex, and a branch given the wrong types fails with a
    * ClassCastException.
    */
   var payload: Any? = payload
   var extra: Any? = extra

   /**
    * Slots a branch does not use are left null.
    */
   constructor(resumeIndex: Int) : this(null, null, resumeIndex)

   constructor(extra: Any?, resumeIndex: Int) : this(null, extra, resumeIndex)

   @Suppress("UNCHECKED_CAST")
   override suspend fun invoke(first: Any?, second: Any?): Any? {
      when (resumeIndex) {
         0 -> {
            val owner = payload as ChannelOwner
            val channel = extra as Channel<*>
            // NonCancellable lets the close finish even if the calling coroutine has already been
            // cancelled.
            withContext(NonCancellable) { owner.close(channel) }
         }
         1 -> {
            // The cause may be null, and it is passed to the handler as it is.
            val cause = second as Throwable?
            val onError = (extra as ErrorHandlers).onError as suspend (ErrorEvent) -> Any?
            onError(ErrorEvent(cause))
         }
         2 -> {
            val relay = extra as ChannelRelay
            try {
               // Iteration ends when the channel closes, or early when END arrives.
               for (element in second as ReceiveChannel<*>) {
                  // END marks the last element the relay should forward
                  if (element === ChannelRelay.END) {
                     ChannelRelay.finish(relay)
                     break
                  }
                  relay.emit(element)
               }
            } finally {
               // Also runs after the break on END, so finish is called there a second time, and it
               // still runs if iterating or emitting throws.
               ChannelRelay.finish(relay)
            }
         }
         3 -> {
            val target = (payload as StateHolder).value as InputTarget
            val action = extra as suspend (InputTarget) -> Any?
            action(target)
         }
         4 -> {
            val pipeline = first as PipelineContext<Any, Any>
            try {
               // The cast checks the result's type, but the result itself is discarded.
               pipeline.proceed() as HttpResponseContainer
            } catch (cause: Throwable) {
               val monitor = (extra as ClientHost).monitor
               (pipeline.context as ClientCall).response
               // On failure, the FAILED signal is consumed from the monitor's registry before the
               // original exception is rethrown.
               Results.consume((monitor.registry as EventRegistry).get(ClientSignals.FAILED))
               throw cause
            }
         }
         5 -> handleRequestBody(first as PipelineContext<Any, Any>, second)
         6 -> {
            val pipeline = first as PipelineContext<Any, Any>
            val response = second as HttpResponseContainer
            val info = response.typeInfo
            val body = response.body
            // This applies only when the body is a channel and the caller asked for an
            // InputStream; otherwise the subject passes through unchanged.
            if (body is ByteReadChannel && info.type == InputStream::class) {
               val parentJob = (pipeline.context as ClientCall).coroutineContext[Job]
               val stream = StreamAdapter(0, body)
               // The channel is wrapped twice, and the outer adapter becomes the new response
               // body.
               val wrapped = StreamAdapter(3, stream)
               pipeline.proceedWith(HttpResponseContainer(info, wrapped))
            }
         }
         7 -> {
            val pipeline = first as PipelineContext<Any, Any>
            val hook = extra as suspend (RequestHookContext, Any, Any) -> Any?
            hook(RequestHookContext(), pipeline.context, pipeline.subject)
         }
         8 -> {
            val pipeline = first as PipelineContext<Any, Any>
            val hook = extra as suspend (Any) -> Any?
            hook(pipeline.context)
         }
         else -> {
            val pipeline = first as PipelineContext<Any, Any>
            val transformer = extra as BodyTransformer
            val hookContext = BodyHookContext()
            val context = pipeline.context
            val subject = pipeline.subject
            // This is null when the request has no body-type attribute.
            val bodyType = (pipeline.context as HttpRequestBuilder).attributes.getOrNull(BodyTypeAttributes.KEY) as TypeInfo?
            val content = transformer.transform(hookContext, context, subject, bodyType) as OutgoingContent?
               ?: return Unit
            pipeline.proceedWith(content)
         }
      }
      return Unit
   }

   private suspend fun handleRequestBody(pipeline: PipelineContext<Any, Any>, content: Any?) {
      val httpRequestBuilder = pipeline.context as HttpRequestBuilder
      val headers = httpRequestBuilder.headers

      if (headers.getFirstValue("Accept") == null) {
         httpRequestBuilder.headers.writeKeyValue("Accept", "*/*")
      }

      val contentType = MessageUtils.contentType(httpRequestBuilder)
      // A string without a Content-Type falls back to ContentTypes.TEXT. Existing OutgoingContent
      // is kept as it is, and any other type maps to null.
      val transformed: OutgoingContent? = when (content) {
         is String -> TextContent(content, contentType ?: ContentTypes.TEXT)
         is ByteArray -> ByteArrayBody(contentType, content)
         is ByteReadChannel -> StreamBody(pipeline, contentType, content)
         is OutgoingContent -> content
         else -> if (content is InputStream) {
            StreamBody(httpRequestBuilder, contentType, content)
         } else {
            null
         }
      }

      // The pipeline proceeds only when the converted body reports a content type, so a null
      // result changes nothing.
      if (transformed?.contentType != null) {
         @Suppress("UNCHECKED_CAST")
         (httpRequestBuilder.headers.data as MutableMap<String, Any?>).remove("Content-Type")
         DefaultTransforms.LOGGER.trace(
            "Transformed with default transformers request body for ${httpRequestBuilder.url} from ${content!!::class}"
         )
         pipeline.proceedWith(transformed)
      }
   }
}
