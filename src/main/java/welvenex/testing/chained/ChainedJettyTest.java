/*
 * Integration test whose nested module packages the servlet code into a WAR and deploys it at the
 * root context of a Jetty container bound as "local". The runner injects that container into the
 * field, and the test requests the container's address and checks for a 200 reply whose body
 * contains "Hurray".
 */
package welvenex.testing.chained;

import com.jayway.restassured.RestAssured;
import com.jayway.restassured.builder.ResponseSpecBuilder;

import welvenex.WelvenexModule;
import welvenex.annotations.InjectContainer;
import welvenex.deployables.Deployable;
import welvenex.deployables.war.WarDeployables;
import welvenex.jetty.JettyContainer;
import welvenex.jetty.JettyContainerBuilder;
import welvenex.junit4.WelvenexRunner;

import org.hamcrest.Matchers;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(WelvenexRunner.class)
@Ignore
public class ChainedJettyTest {
	public static final class ContainerModule extends WelvenexModule {
		@Override
		protected void configureContainers() {
			ResponseSpecBuilder specBuilder = new ResponseSpecBuilder();
			specBuilder.expectStatusCode(200);

			// Packages every class in HelloServlet's package, plus the POM's dependencies, into a
			// WAR named localapp.
			Deployable localApp = WarDeployables.named("localapp")
					.addPackage(HelloServlet.class.getPackage())
					.withPomDependencies()
					.build();

			JettyContainer container = JettyContainerBuilder.forDeployable(localApp)
						.deployContext("/")
						.build();
			// The field's @InjectContainer refers to this name.
			bindContainer("local", container);
		}
	}

	@InjectContainer(name = "local")
	JettyContainer local;

	@Test
	public void testDeployable() throws InterruptedException {
		// The container builds the address it serves on port 8080.
		final String address = local.httpFormat(8080);
		RestAssured.when().get(address).thenReturn().then().statusCode(200).body(Matchers.containsString("Hurray"));
	}
}
