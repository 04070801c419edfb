/* Stand-in for the framework annotation jex.agent.annotation.JexAgentService, which is not in this repository. */
package jex.agent.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JexAgentService {
	String id();

	String name();
}
