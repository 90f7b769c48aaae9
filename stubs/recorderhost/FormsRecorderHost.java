/*
 * Stand-in for the scripting IDE's part in a forms recording (the IDE cannot be had here): it
 * registers the forms module's service-class definitions, sets the recording mode preference,
 * starts the proxy recorder stand-in and the forms recorder (OSFormsRecorder) on one queue thread,
 * and hands the recorder the traffic, as the IDE's HTTP proxy recorder does:
 *  - http: an HTTP proxy on 127.0.0.1 that forwards each request to an upstream HTTP proxy (the
 *    stand-in server) and passes the request and response to the proxy recorder's hooks;
 *  - socket: passes a forms applet page (connectMode socket) for the given forms server through
 *    the hooks, so the recorder rewrites it and opens its socket proxy on 127.0.0.1.
 * On Enter (or after the given seconds) it stops recording and prints the steps and the log.
 *
 *   java recorderhost.FormsRecorderHost http   <mode SM|FVM|VM> <dataDir> <listenPort> <upstreamPort> [seconds]
 *   java recorderhost.FormsRecorderHost socket <mode SM|FVM|VM> <dataDir> <serverHost> <serverPort> [seconds]
 */
package recorderhost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import oracle.oats.scripting.common.IScriptingProject;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.ModuleId;
import oracle.oats.scripting.modules.basic.classMethodMapping.ServiceClassDefinitions;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.ClassMethodDefinition;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.MethodDefinition;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.ServiceClassDefinition;
import oracle.oats.scripting.modules.basic.definitions.java.store.mappings.ArgumentMapping;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.recorder.OSFormsRecorder;
import oracle.oats.scripting.modules.http.proxyRecorder.ProxyRecorder;
import oracle.oats.scripting.modules.http.proxyrecorder.core.RequestToServer;
import oracle.oats.scripting.modules.http.proxyrecorder.core.ResponseToClient;
import oracle.oats.scripting.recorders.queue.RecorderQueueThread;
import oracle.oats.scripting.ui.utilities.PreferenceUtil;

public class FormsRecorderHost
{
    public static final String FORMS_MODULE = "oracle.oats.scripting.modules.formsLT";
    private static final String DEFINITIONS = "/oracle/oats/scripting/modules/formsLT/FormsServiceDefinitions.properties";

    private final IScriptingProject m_project;
    private final RecordedModel m_recordedModel = new RecordedModel();
    private final StepModel m_stepModel = new StepModel();
    private final RecorderQueueThread m_queue;
    private final ProxyRecorder m_proxyRecorder = new ProxyRecorder();
    private final OSFormsRecorder m_formsRecorder = new OSFormsRecorder();
    private HttpServer m_httpProxy;

    /** Starts recording in the mode (SM, FVM or VM) with recorded data under dataDir. */
    public FormsRecorderHost(final File dataDir, String mode) throws Exception
    {
        m_project = new IScriptingProject()
        {
            public File getRecordedDataFolder()
            {
                return dataDir;
            }
        };
        registerFormsDefinitions();
        // the recorder plug-in's preference store (no plug-in instance outside the IDE)
        new PreferenceUtil(null).setValue("SET_MODE", mode);
        m_queue = new RecorderQueueThread(m_project, m_recordedModel, m_stepModel);
        m_queue.start();
        m_proxyRecorder.start(m_queue);
        m_formsRecorder.start(m_queue);
    }

    /** Registers the forms module's service-class definitions from its definitions resource. */
    public static synchronized void registerFormsDefinitions() throws IOException
    {
        Properties p = new Properties();
        try (InputStream in = FormsRecorderHost.class.getResourceAsStream(DEFINITIONS))
        {
            p.load(in);
        }
        List<ClassMethodDefinition> classes = new ArrayList<ClassMethodDefinition>();
        for (String key : p.stringPropertyNames())
        {
            if (!key.startsWith("class."))
                continue;
            String serviceObject = key.substring("class.".length());
            String[] v = p.getProperty(key).trim().split("\\s+");
            List<MethodDefinition> methods = new ArrayList<MethodDefinition>();
            for (String mkey : p.stringPropertyNames())
            {
                if (!mkey.startsWith("method." + serviceObject + "."))
                    continue;
                String[] m = p.getProperty(mkey).trim().split("\\s+");
                List<ArgumentMapping> args = new ArrayList<ArgumentMapping>();
                for (String a : m[1].split(","))
                {
                    String[] nt = a.split(":");
                    args.add(new ArgumentMapping(nt[0], typeOf(nt[1])));
                }
                methods.add(new MethodDefinition(mkey.substring(("method." + serviceObject + ".").length()),
                    m[0].split(","), args.toArray(new ArgumentMapping[0])));
            }
            classes.add(new ClassMethodDefinition(serviceObject, v[0], v[0], v[1].split(","),
                methods.toArray(new MethodDefinition[0])));
        }
        ServiceClassDefinitions.getInstance().register(new ServiceClassDefinition(new ModuleId(FORMS_MODULE),
            p.getProperty("fieldName"), FormsLTComponentActionElement.ELEMENT_TYPE,
            classes.toArray(new ClassMethodDefinition[0])));
    }

    private static Class<?> typeOf(String name)
    {
        switch (name)
        {
        case "int":
            return int.class;
        case "long":
            return long.class;
        case "boolean":
            return boolean.class;
        default:
            return String.class;
        }
    }

    public ProxyRecorder getProxyRecorder()
    {
        return m_proxyRecorder;
    }

    public RecordedModel getRecordedModel()
    {
        return m_recordedModel;
    }

    public StepModel getStepModel()
    {
        return m_stepModel;
    }

    /** The recorder's message log. */
    public File getLogFile()
    {
        return new File(new File(m_project.getRecordedDataFolder(), "FormsLT_Recorded_FormsMessage_Logs"),
            "RecordedMessages.log");
    }

    /**
     * Passes the applet page a forms servlet sends for a socket connection to serverHost:serverPort
     * through the hooks; the recorder opens its socket proxy. Returns the port it listens on, or -1.
     */
    public int hookSocketAppletPage(String serverHost, int serverPort)
    {
        String page = "<html><head><title>Forms</title></head><body>\n"
            + "<applet code=\"oracle.forms.engine.Main\" codebase=\"/forms/java/\" width=\"800\" height=\"600\">\n"
            + "<param name=\"serverURL\" value=\"/forms/lservlet\">\n"
            + "<param name=\"serverHost\" value=\"" + serverHost + "\">\n"
            + "<param name=\"serverPort\" value=\"" + serverPort + "\">\n"
            + "<param name=\"connectMode\" value=\"socket\">\n"
            + "<param name=\"serverArgs\" value=\"module=main.fmx\">\n"
            + "</applet></body></html>\n";
        String url = "http://" + serverHost + "/forms/frmservlet";
        RequestToServer request = new RequestToServer("GET " + url + " HTTP/1.1\r\nHost: " + serverHost, new byte[0],
            System.currentTimeMillis());
        ResponseToClient response = new ResponseToClient(url, "HTTP/1.1 200 OK\r\nContent-type: text/html",
            page.getBytes(StandardCharsets.UTF_8), System.currentTimeMillis());
        m_proxyRecorder.exchange(request, response);
        Matcher m = Pattern.compile("name=\"serverPort\" value=\"([0-9]+)\"")
            .matcher(new String(response.getContents(), StandardCharsets.UTF_8));
        return m.find() && !m.group(1).equals(String.valueOf(serverPort)) ? Integer.parseInt(m.group(1)) : -1;
    }

    /**
     * An HTTP proxy on 127.0.0.1:listenPort (0 takes a free one) that forwards every request
     * through the upstream HTTP proxy at 127.0.0.1:upstreamPort and hands each exchange to the
     * proxy recorder. Returns the port.
     */
    public int startHttpProxy(int listenPort, int upstreamPort) throws IOException
    {
        final Proxy upstream = new Proxy(Proxy.Type.HTTP,
            new InetSocketAddress(InetAddress.getLoopbackAddress(), upstreamPort));
        m_httpProxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), listenPort), 0);
        m_httpProxy.createContext("/", ex -> forward(ex, upstream));
        m_httpProxy.setExecutor(Executors.newFixedThreadPool(4));
        m_httpProxy.start();
        return m_httpProxy.getAddress().getPort();
    }

    private void forward(HttpExchange ex, Proxy upstream) throws IOException
    {
        try
        {
            long start = System.currentTimeMillis();
            byte[] body = readAll(ex.getRequestBody());
            String url = ex.getRequestURI().toString();
            StringBuilder reqHeaders = new StringBuilder(ex.getRequestMethod() + " " + url + " HTTP/1.1");
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(upstream);
            c.setInstanceFollowRedirects(false);
            c.setRequestMethod(ex.getRequestMethod());
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet())
            {
                for (String v : h.getValue())
                {
                    reqHeaders.append("\r\n").append(h.getKey()).append(": ").append(v);
                    if (!h.getKey().equalsIgnoreCase("Content-length") && !h.getKey().equalsIgnoreCase("Host"))
                        c.addRequestProperty(h.getKey(), v);
                }
            }
            if (body.length > 0)
            {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream())
                {
                    out.write(body);
                }
            }
            int code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            byte[] contents = in == null ? new byte[0] : readAll(in);
            StringBuilder respHeaders = new StringBuilder("HTTP/1.1 " + code + " " + c.getResponseMessage());
            for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet())
                if (h.getKey() != null)
                    for (String v : h.getValue())
                        respHeaders.append("\r\n").append(h.getKey()).append(": ").append(v);
            RequestToServer request = new RequestToServer(reqHeaders.toString(), body, start);
            ResponseToClient response = new ResponseToClient(url, respHeaders.toString(), contents,
                System.currentTimeMillis());
            m_proxyRecorder.exchange(request, response);
            for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet())
                if (h.getKey() != null && !h.getKey().equalsIgnoreCase("Transfer-Encoding")
                    && !h.getKey().equalsIgnoreCase("Content-Length"))
                    ex.getResponseHeaders().put(h.getKey(), h.getValue());
            byte[] out = response.getContents();
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            if (out.length > 0)
                ex.getResponseBody().write(out);
        }
        catch (IOException e)
        {
            ex.sendResponseHeaders(502, -1);
        }
        finally
        {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        in.transferTo(bos);
        return bos.toByteArray();
    }

    /**
     * Stops recording (the forms recorder first, then the proxy recorder) once the recorder is
     * done with what it got: as a user would, it waits until nothing new was queued for a
     * second.
     */
    public void stop() throws InterruptedException
    {
        if (m_httpProxy != null)
            m_httpProxy.stop(0);
        for (long last = -1; last != m_queue.getQueuedCount();)
        {
            last = m_queue.getQueuedCount();
            Thread.sleep(1000);
            m_queue.waitFor(null);
        }
        m_formsRecorder.stop(m_project);
        m_queue.waitFor(null);
        m_proxyRecorder.stop(m_project);
        m_queue.stopQueue();
    }

    /** The steps of the script, one a line: section, step class and attributes. */
    public String describeSteps()
    {
        StringBuilder sb = new StringBuilder();
        for (ModelElement section : m_stepModel.getRootModelElement().getChildElementsList())
            for (ModelElement step : section.getChildElementsList())
                describe(sb, section.getClass().getSimpleName(), step);
        return sb.toString();
    }

    private static void describe(StringBuilder sb, String section, ModelElement e)
    {
        sb.append(section).append(": ").append(e.getClass().getSimpleName());
        for (String name : e.getAttributeNames())
        {
            Expression v = e.getAttribute(name);
            String s = Literal.stringValueOf(v);
            s = s != null ? s : String.valueOf(v);
            sb.append(' ').append(name).append('=').append(s.length() > 60 ? s.substring(0, 60) + "..." : s);
        }
        sb.append('\n');
    }

    public static void main(String[] args) throws Exception
    {
        if (args.length < 5)
        {
            System.err.println("usage: recorderhost.FormsRecorderHost http|socket SM|FVM|VM dataDir"
                + " (listenPort upstreamPort | serverHost serverPort) [seconds]");
            System.exit(2);
        }
        File dir = new File(args[2]);
        dir.mkdirs();
        FormsRecorderHost host = new FormsRecorderHost(dir, args[1]);
        if (args[0].equals("http"))
        {
            int port = host.startHttpProxy(Integer.parseInt(args[3]), Integer.parseInt(args[4]));
            System.out.println("[recorder] HTTP proxy on 127.0.0.1:" + port + " -> 127.0.0.1:" + args[4]);
        }
        else
        {
            int port = host.hookSocketAppletPage(args[3], Integer.parseInt(args[4]));
            System.out.println("[recorder] socket proxy on 127.0.0.1:" + port + " -> " + args[3] + ":" + args[4]);
        }
        if (args.length > 5)
            Thread.sleep(Long.parseLong(args[5]) * 1000);
        else
        {
            System.out.println("[recorder] press Enter to stop recording");
            System.in.read();
        }
        host.stop();
        System.out.println("[recorder] steps:");
        System.out.print(host.describeSteps());
        System.out.println("[recorder] log " + host.getLogFile() + ":");
        System.out.print(new String(Files.readAllBytes(host.getLogFile().toPath()), StandardCharsets.UTF_8));
        System.exit(0);
    }
}
