package videorouting

import router.MediaFlowRouter

/**
 * Router of the video screen: it routes through its media flow.
 */
class VideoRouterImpl(parentRouter: MediaFlowRouter) : MediaFlowRouter by parentRouter
