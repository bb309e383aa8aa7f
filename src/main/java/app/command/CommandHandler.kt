/*
 * Defines a command callback plus one mutable, process-wide handler slot that stays null until
 * something assigns it.
 */
package app.command

import java.io.PrintWriter

interface CommandHandler {
    companion object CommandHandlerHolder {
        var handler: CommandHandler? = null
    }

    fun handle(command: String, writer: PrintWriter, args: Array<String?>): Boolean
}
