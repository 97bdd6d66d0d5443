/*
 * Maps a failure of the command at a given index in a sequential batch. A CommandException becomes
 * a SequentialCommandsException holding the commands before it, the commands after it, the failing
 * command and the cause. Any other error passes through unchanged.
 */
package device

import com.melbebex.invers.bluetooth.command.InversCommand
import com.melbebex.invers.bluetooth.error.CommandException
import com.melbebex.invers.bluetooth.error.SequentialCommandsException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

internal class SequentialErrorMapper(
        private val commands: List<InversCommand>,
        private val index: Int
) : Function<Throwable, CompletableSource> {
    override fun apply(throwable: Throwable) = mapCommandError(throwable)
    private fun mapCommandError(throwable: Throwable): CompletableSource =
            if (throwable is CommandException) {
                Completable.error(
                        SequentialCommandsException(
                                commands.subList(0, index),
                                commands.subList(Math.min(index + 1, commands.size), commands.size),
                                commands[index],
                                throwable
                        )
                )
            } else Completable.error(throwable)
}
