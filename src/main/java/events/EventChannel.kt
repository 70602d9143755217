package events

import bridge.StreamSink

/** The Flutter side's end of an event stream: sink is set while it listens. */
class EventChannel {
    var sink: StreamSink? = null
}
