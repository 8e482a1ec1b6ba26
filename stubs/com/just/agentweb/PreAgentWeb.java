/*
 * Stand-in for com.just.agentweb.PreAgentWeb (AgentWeb 4.x, not served by any registry here): an
 * AgentWeb whose views are in place; ready() applies its settings and clients, get() hands it
 * out.
 */
package com.just.agentweb;

public class PreAgentWeb {

    private final AgentWeb agentWeb;
    private boolean isReady = false;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        if (!isReady) {
            agentWeb.ready();
            isReady = true;
        }
        return this;
    }

    public AgentWeb get() {
        ready();
        return agentWeb;
    }
}
