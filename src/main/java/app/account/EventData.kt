/*
 * Holds a single numeric event code, starting at 0, that AccountEventHandler switches on.
 */
package app.account

class EventData {
    var code = 0
}
