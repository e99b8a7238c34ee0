/*
 * Runs shell commands by starting an su or sh process, writing each command followed by a newline
 * to its stdin, then an exit line, and waiting for the process to end. Two StreamGobbler threads
 * drain stdout and stderr into strings while exec waits, and exec packs the exit code and both
 * outputs into a CommandResult. runSingle and runAll adapt one command or a list to exec, and
 * isRootAvailable treats a zero exit from echo under su as root access.
 */
package app.support;

import com.blankj.utilcode.util.CloseUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class  Shell  {
    public static final String SU = "su";
    public static final String SH = "sh";
    public static final String EXIT = "exit\n";
    public static final String NEWLINE = "\n";
    public Shell() {
    }


    /**
     * Holds the exit code and captured output of one exec call; exitCode is -1 when no process ran
     * or exec caught an exception before waitFor returned.
     */
    public static class CommandResult {
        public int exitCode;
        public String stdout = "";
        public String stderr = "";

        public CommandResult(int r) {
            this.exitCode = r;
        }

        public CommandResult(int r, String stdout, String stderr) {
            this.exitCode = r;
            this.stdout = stdout;
            this.stderr = stderr;
        }

        public String getStderr() {
            return stderr;
        }

        public int getExitCode() {
            return exitCode;
        }

        public static int exitCodeOf(CommandResult t) {
            return t.exitCode;
        }

        public String getStdout() {
            return stdout;
        }
    }

    /**
     * All commands run in one shell session, so later commands see directory changes and variables
     * set by earlier ones. A null or empty array returns exit code -1 without starting a process.
     */
    public static CommandResult exec(String[] r, boolean root) {
        if (r == null || r.length == 0) {
            return new CommandResult(-1, "", "");
        }

        // Stays -1 if any step throws before waitFor returns, which is how callers see a failed
        // launch such as a missing su binary.
        int result = -1;
        Process process = null;
        DataOutputStream os = null;

        StreamGobbler outputGobbler = null;
        StreamGobbler errorGobbler = null;

        try {
            process = Runtime.getRuntime().exec(root ? SU : SH);
            os = new DataOutputStream(process.getOutputStream());
            for (String tmpCmd : r) {
                os.write(tmpCmd.getBytes());
                os.writeBytes(NEWLINE);
                os.flush();
            }
            // Without the trailing exit the shell would keep reading stdin, because the stream is
            // only closed in finally, and waitFor would block.
            os.writeBytes(EXIT);
            os.flush();

            // Each stream is read on its own thread because a process that fills an unread pipe
            // buffer halts until it is drained, which would stall waitFor.
            outputGobbler = new StreamGobbler(process.getInputStream());
            errorGobbler = new StreamGobbler(process.getErrorStream());
            Thread outputThread = new Thread(outputGobbler);
            Thread errorThread = new Thread(errorGobbler);
            outputThread.start();
            errorThread.start();

            result = process.waitFor();
            // Joining after waitFor ensures both gobblers have finished appending before getOutput
            // is called when building the result.
            outputThread.join();
            errorThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike; destroy ends the process if an exception left it
            // running.
            CloseUtils.closeIOQuietly(os);
            if (process != null) {
                process.destroy();
            }
        }
        return new CommandResult(
                result,
                outputGobbler == null ? "" : outputGobbler.getOutput(),
                errorGobbler == null ? "" : errorGobbler.getOutput());
    }


    //运行简单命令的接口 每个命令语句带一个 \n
    public static CommandResult runSingle(String cmd, boolean root) {
        return exec(new String[]{cmd}, root);
    }

    public static CommandResult runAll(List<String> cmds, boolean root) {
        // An empty list gives the same -1 result as exec with an empty array.
        return exec(cmds.toArray(new String[0]), root);
    }


    /**
     * Reads a stream to its end on whichever thread runs it; readLine strips line terminators, so
     * lines are appended with no separator, and two lines "a" and "b" become "ab".
     */
    public static class StreamGobbler implements Runnable {
        public InputStream stream;
        public StringBuilder output;
        public StreamGobbler(InputStream stream) {
            this.output = new StringBuilder();
            this.stream = stream;
        }
        @Override public void run() {
            BufferedReader responseReader = null;
            try {
                responseReader = new BufferedReader(new InputStreamReader(stream));
                String line = responseReader.readLine();
                while (line != null) {
                    output.append(line);
                    line = responseReader.readLine();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeIOQuietly(responseReader);
            }
        }
        public String getOutput() {
            return output.toString();
        }
    }

    //判断设备是否已root
    public static boolean isRootAvailable() {
        // If su cannot be started, exec catches the launch exception and the exit code stays -1,
        // so this returns false.
        return CommandResult.exitCodeOf(runSingle("echo root", true)) == 0;
    }




}
