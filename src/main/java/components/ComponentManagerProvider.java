package components;

/**
 * Hands out the object graph that injects an entry point (an Activity, Fragment, Service or the
 * Application). The program has one graph, the Application's AppComponent.
 */
public interface ComponentManagerProvider {

    Object generatedComponent();
}
