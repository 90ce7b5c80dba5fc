package tariffgraph

/** The graph whose loads a GraphBinding holds. */
interface GraphScreen
