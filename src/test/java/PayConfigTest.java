/*
 * Tests PayConfig's URL building and reloading against a payment.xml written into a temp folder
 * beside a copy of config/service.xml. nx.config.dir must point there before Service or PayConfig
 * first loads, because NxConfigProvider resolves the folder at the moment a file is registered.
 */
import static org.junit.Assert.*;

import com.nx.commons.lang.service.payment.PayConfig;
import com.nx.commons.lang.service.payment.PayType;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.BeforeClass;
import org.junit.Test;

public class PayConfigTest {
	private static File dir;
	private static final String BASE = "http://localhost:18765";
	/**
	 * The tests expect codes to match ignoring case, the unknown code to be skipped, version 0 to
	 * fall back to defaultVersion 3, and the later of the two FINISH_CONSUME entries to win.
	 */
	private static final String PAYMENT = "<configuration code='payment' defaultVersion='3'>"
			+ "<property code='consume_bucks' url='/consume'/>"
			+ "<property code='NO_SUCH_TYPE' url='/none'/>"
			+ "<property code='PAYMENT_INFO' url='/info' version='0'/>"
			+ "<property code='FINISH_CONSUME' url='/first' version='2'/>"
			+ "<property code='FINISH_CONSUME' url='/finish' version='5'/>"
			+ "</configuration>";

	@BeforeClass
	public static void copyConfig() throws Exception {
		dir = Files.createTempDirectory("config").toFile();
		Files.copy(new File("config/service.xml").toPath(), new File(dir, "service.xml").toPath());
		write(PAYMENT);
		System.setProperty("nx.config.dir", dir.getPath());
	}

	private static void write(String configurations) throws Exception {
		File tmp = new File(dir, "tmp.xml");
		Files.write(tmp.toPath(), ("<configurations>" + configurations + "</configurations>").getBytes("UTF-8"));
		// Written aside and moved in atomically, so the once-a-second poll never reads a
		// half-written file.
		Files.move(tmp.toPath(), new File(dir, "payment.xml").toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
	}

	@Test
	public void urlRules() {
		assertEquals(BASE + "/v3/consume", PayConfig.getUrl(PayType.CONSUME_BUCKS));
		// An explicit version replaces the default in the path.
		assertEquals(BASE + "/v7/consume", PayConfig.getUrl(PayType.CONSUME_BUCKS, 7));
		assertEquals(BASE + "/v5/finish", PayConfig.getUrl(PayType.FINISH_CONSUME));
	}

	@Test
	public void reloadOnChange() throws Exception {
		assertEquals(BASE + "/v3/info", PayConfig.getUrl(PayType.PAYMENT_INFO));
		write(PAYMENT.replace("'/info'", "'/info2'"));
		// Longer than the one-second poll plus its one-second start delay.
		Thread.sleep(2500);
		assertEquals(BASE + "/v3/info2", PayConfig.getUrl(PayType.PAYMENT_INFO));
		// A file with no payment section; the URL staying put means the previous configuration is
		// kept.
		write("<configuration code='other'/>");
		Thread.sleep(2500);
		assertEquals(BASE + "/v3/info2", PayConfig.getUrl(PayType.PAYMENT_INFO));
	}

	@Test
	public void valueOf2IgnoresCase() {
		assertEquals(PayType.PAYMENT_INFO, PayType.valueOf2("payment_Info"));
		// Unknown names give null rather than an exception.
		assertNull(PayType.valueOf2("nothing"));
	}
}
