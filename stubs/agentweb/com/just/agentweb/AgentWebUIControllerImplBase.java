// Stand-in for the web page container library (not served here): the container's dialogs and
// loading UI; the stand-in shows none.
package com.just.agentweb;

public class AgentWebUIControllerImplBase {
}
